package com.zalberia.ElevatorManagerWZ.list;

import android.app.Activity;

public class ElevatorInfoListActivity extends Activity {
}
