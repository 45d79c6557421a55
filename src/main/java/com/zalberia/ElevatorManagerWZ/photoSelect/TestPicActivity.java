package com.zalberia.ElevatorManagerWZ.photoSelect;

import android.app.Activity;

public class TestPicActivity extends Activity {
}
