package com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch;

import android.app.Activity;

public class InternetSwitchActivity extends Activity {
}
