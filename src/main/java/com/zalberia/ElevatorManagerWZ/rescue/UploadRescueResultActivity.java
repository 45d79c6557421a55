package com.zalberia.ElevatorManagerWZ.rescue;

import android.app.Activity;

public class UploadRescueResultActivity extends Activity {
}
