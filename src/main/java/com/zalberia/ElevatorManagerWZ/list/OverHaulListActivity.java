package com.zalberia.ElevatorManagerWZ.list;

import android.app.Activity;

public class OverHaulListActivity extends Activity {
}
