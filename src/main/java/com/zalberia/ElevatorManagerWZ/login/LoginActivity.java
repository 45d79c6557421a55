/*
 * Login screen that collects a username, a password and a user kind from a spinner, then hands
 * them to LoginManager and reacts through its callbacks. init restores the last saved credentials
 * from the "SP" preferences and sets the default kind "2". login checks the fields, fills
 * loginBean and the application object, starts the request and shows a loading dialog. A result
 * with at least one row saves the credentials and opens MainActivityTwo; an empty result or a
 * failure shows a toast and dismisses the dialog.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.LoginBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.UserBean;
import com.zalberia.ElevatorManagerWZ.manager.LoginManager;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

public class LoginActivity extends Activity implements LoginManager.LoginCallBack {
	ElevatorApplication app;
	private LoginManager   loginManager;
	private EditText etUsername;
	private ImageView iv_show_pwd;
	private EditText etPassword;
	private Dialog aDialog;
	private Spinner spinner;
	/**
	 * The spinner listener writes the chosen kind into this bean, replacing the default "2" that
	 * init sets.
	 */
	private LoginBean loginBean;
	private SharedPreferences sp;

	/**
	 * 自动执行的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
	}
	
	/**
	 * 初始化控件
	 */
	private void init() {
		sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
		spinner = (Spinner) findViewById(R.id.spinner);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The label at the selected index is mapped to a kind code. For example, "管理员"
				// gives "1" and "物业单位" gives "5". A label not listed in the switch leaves the
				// previous kind unchanged.
				String[] array = getResources().getStringArray(R.array.userKind);

				switch (array[position]) {
					case "维保单位":
						loginBean.setUserKind("2");
						break;

					case "管理员":
						loginBean.setUserKind("1");
						break;

					case "公众用户":
						loginBean.setUserKind("0");
						break;
					case "物业单位":
						loginBean.setUserKind("5");
						break;

					default:
						break;
					}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// With no selection, the kind falls back to "2", the same as the default.
				loginBean.setUserKind("2");
			}
		});

		etUsername = (EditText) findViewById(R.id.username);
		etPassword = (EditText) findViewById(R.id.password);
		iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
		// These values come from the last successful login. On first run both fields start as
		// empty strings.
		etUsername.setText(sp.getString("username", ""));
		etPassword.setText(sp.getString("password", ""));

		loginManager = new LoginManager(this);
		loginManager.setLoginCallBack(this);

		loginBean = new LoginBean();
		// 默认登录为维保
		loginBean.setUserKind("2");
		
		iv_show_pwd.setOnClickListener(new View.OnClickListener(){// 监听，当对象被点击时执行
			@Override
			public void onClick(View v) {
				// Any input type other than the visible-password variation switches the field to
				// visible. Otherwise it goes back to masked text, and the icon changes to match.
				if(etPassword.getInputType()!= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){ //选择状态 显示明文--设置为可见的密码
					etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					iv_show_pwd.setImageResource(R.drawable.pass_visuable);
				}else{ //否则隐藏密码
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					iv_show_pwd.setImageResource(R.drawable.pass_gone);
						
				}
				// Changing the input type moves the cursor, so it is put back after the last
				// character and further typing appends to the text.
				String pwd = etPassword.getText().toString();
					if(!TextUtils.isEmpty(pwd))
						etPassword.setSelection(pwd.length()); 
			}
		});
	}
	
	
	/**
	 * 登录方法
	 * @param v
	 */
	public void login(View v) {
		String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();

		// Only the first empty field gets an error message, and no request is sent until both
		// fields are filled.
		if (username.length() <= 0) {
			etUsername.setError("用户名不能为空！");
		} else if (password.length() <= 0) {
			etPassword.setError("密码不能为空！");
		} else {
			loginBean.setUsername(username);
			// The bean and the application object hold the converted password, while the edit text
			// and the saved preferences keep the text as typed.
			loginBean.setPassword(StringTool.getUTF8String(password));

			// app is assigned here, and LoginCallBackSuccess reads it, so the success path relies
			// on login having run first.
			app = (ElevatorApplication) this.getApplication();
			app.setUsername(username);
			app.setPassword(StringTool.getUTF8String(password));

			// Both callbacks dismiss the loading dialog shown here.
			loginManager.getLogin(loginBean);
			aDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");
			aDialog.show();
		}
	}
	
	/**
	 * 接口回调登录成功  直接使用页面跳转
	 */
	@Override
	public void LoginCallBackSuccess(NewsBean newsBean) {

		// A response with no rows is treated as a wrong username or password, and the user stays
		// on this screen.
		if (newsBean.getColumnrow().size() <= 0) {
			ToastUtils.showToast(this, "用户名或密码错误，请重新输入！");
			aDialog.dismiss();
		} else {
			// Only the first row is used, cast to UserBean, and only its user kind is kept in the
			// application object.
			UserBean userBean = (UserBean) newsBean.getColumnrow().get(0);
			app.setUserkind(userBean.getUserkind());
			aDialog.dismiss();
			// 登录成功才记住用户名和密码，下次启动时填好
			SharedPreferences.Editor editor = sp.edit();
			// The raw field text is saved, so the next launch fills in exactly what the user
			// typed.
			editor.putString("username", etUsername.getText().toString());
			editor.putString("password", etPassword.getText().toString());
			// commit writes the preferences synchronously, before the activity finishes.
			editor.commit();

			Intent intent = new Intent(this, MainActivityTwo.class);
			startActivity(intent);
			// finish removes the login screen from the back stack, so pressing Back from the main
			// screen does not return here.
			finish();
		}
	}

	/**
	 * 接口回调登录失败  直接使用提示的形式显示错误信息
	 */
	@Override
	public void LoginCallBackFail(String error) {
		// The error text from LoginManager is shown as it is, and the user can try again.
		ToastUtils.showToast(this, error);
		aDialog.dismiss();
	}
}
