/*
 * An Android screen that shows one elevator's details, passed in through the launching intent, and
 * lets the user correct its number and position. The coordinates field starts from fixes sent by
 * the Baidu location client, and the map page can overwrite it with a point the user picks. After
 * a confirmation dialog, the number and coordinates go to the server in a GET request. The XML
 * reply is parsed with SAX, and on success the screen returns the list position to its caller and
 * closes.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.handler.ResultHandler;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.util.IOUtil;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class UpdateElevatorInfo extends Activity implements OnClickListener{
	/**
	 * Loading dialog, created again on every update attempt and shown only while a request is in
	 * flight.
	 */
	private Dialog aDialog = null;
	private TextView num;
	/**
	 * Set in onCreate before any other use. The dialog builder, the map intent and the toasts
	 * inside the response callback all read it.
	 */
	private Context context;
	private ImageView btnBack, btnDoing;
	/**
	 * Server-side id of this elevator, copied from the passed ElevatorInfo and sent with both the
	 * update and the map bean.
	 */
	private String Sid;
	boolean isFirstLoc = true;
	private TextView useUnit;
	private TextView equuseState;
	private TextView aqglry;
	private TextView makeUnit;
	private TextView cercode;
	private TextView EquAddressInt;
	private TextView EquSortName;
	private TextView EquAddress;
	private ElevatorInfo elevatorInfo;
	private TextView head;
	private TextView indexCode;
	private Button btnMap;
	/**
	 * List position received from the caller (0 when absent), handed back unchanged when the
	 * update succeeds.
	 */
	private int position;
	/**
	 * Holds the coordinates as the text "longitude,latitude". Both the location listener and the
	 * map result write it, and the update request and the map bean read it as is.
	 */
	private TextView jwd;
	private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
	
	private void initAddress() {
		// The client is bound to this activity and must be stopped in onDestroy, which relies on
		// this field being set.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");// 返回的定位结果包含地址信息

		mLocClient.setLocOption(option);
		// Fixes from here on arrive in myListener and write into jwd, so initView must already
		// have bound that view.
		mLocClient.start();
	}
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			double longitude = location.getLongitude();
			double latitude = location.getLatitude();
			// A fix at longitude 120.65 and latitude 27.99 becomes "120.65,27.99". Each fix
			// overwrites the field, including coordinates that came back from the map page.
			jwd.setText(longitude + "," + latitude);	
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	private void initView() {
		Intent intent = getIntent();
		// The intent must carry a Serializable under "ElevatorInfo"; its sid is read on the next
		// line, so a missing extra fails here.
		elevatorInfo = (ElevatorInfo) intent.getSerializableExtra("ElevatorInfo");
		Sid = elevatorInfo.getSid();
		btnMap = (Button) findViewById(R.id.btn_map);
		position = intent.getIntExtra("position", 0);
		head = (TextView) findViewById(R.id.tv_title_info);
		indexCode = (TextView) findViewById(R.id.et_index_code);
		head.setText("电梯定位");
		btnDoing = (ImageView) findViewById(R.id.btn_doing);
		btnDoing.setImageResource(R.drawable.ok);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		// The only field the user edits. Its text is the elevator number that is checked,
		// confirmed and submitted.
		num = (EditText) findViewById(R.id.et_elevator_num);
		EquAddress = (TextView) findViewById(R.id.et_equ_address);
		EquSortName = (TextView) findViewById(R.id.et_equ_sortName);
		EquAddressInt = (TextView) findViewById(R.id.et_equ_address_int);
		jwd = (TextView) findViewById(R.id.et_elevator_jwd);
		useUnit = (TextView) findViewById(R.id.et_elevator_use_unit);
		makeUnit = (TextView) findViewById(R.id.et_elevator_make_unit);
		equuseState = (TextView) findViewById(R.id.et_wb_equuse_state);
		cercode = (TextView) findViewById(R.id.et_cercode);
		aqglry = (TextView) findViewById(R.id.et_wb_aqglry);
		// The remaining fields only display values from the passed ElevatorInfo and are never sent
		// back.
		cercode.setText(elevatorInfo.getUseCerCode());
		useUnit.setText(elevatorInfo.getUseUnit());
		makeUnit.setText(elevatorInfo.getManOrgName());
		equuseState.setText(elevatorInfo.getEquUseState());
		aqglry.setText(elevatorInfo.getAQGLRY());
		EquAddressInt.setText(elevatorInfo.getEquAddressInt());
		EquSortName.setText(elevatorInfo.getEquSortName());
		EquAddress.setText(elevatorInfo.getEquAddress());
		indexCode.setText(elevatorInfo.getElevatorID());
		btnDoing.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnMap.setOnClickListener(this);
	}

	// 修改电梯信息的方法：
	private void updateElevatorInfo() {
		aDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");
		// An empty number stops here with a toast: no request is made and the dialog created above
		// is never shown.
		if (num.getText().toString().equals("")) {
			Constants.myTost(this, "请输入电梯编号");
		} else {
			aDialog.show();
			String username = ((ElevatorApplication) getApplication()).getUsername();// 获取当前用户账号
			String password = ((ElevatorApplication) getApplication()).getPassword();// 获取当前用户密码
			// The query string joins account, password, sid, the coordinates text and the typed
			// number exactly as they stand.
			String href = Constants.IP_ADDRESS + "/SbUpdaV" + "?username="+username+"&password="+password+"&sid="+Sid+"&JWD="+jwd.getText().toString()+"&ElevatorNo="+num.getText().toString();
			HttpUtil.get(href, new AsyncHttpResponseHandler() {
				
				@Override
				public void onFailure(Throwable error) {
					// On a network failure the screen stays open, so the user can retry from the
					// same input.
					Constants.myTost(UpdateElevatorInfo.this, "修改失败");
					aDialog.dismiss();
				}

				@Override
				public void onSuccess(String response) {
					aDialog.dismiss();
					// 利用SAX解析器解析xml文件
					ResultHandler handler = new ResultHandler();
					try {
						// 1.获取SAX解析工厂
						SAXParserFactory factory = SAXParserFactory.newInstance();
						// 2.获取SAX解析器
						SAXParser saxParser = factory.newSAXParser();
						// 3.得到SAX解析的读取器
						XMLReader xr = saxParser.getXMLReader();
						// 不加载外部实体
						xr.setEntityResolver(new EntityResolver() {
							@Override
							public InputSource resolveEntity(String publicId, String systemId) {
								return new InputSource(new StringReader(""));
							}
						});
						// 4.将自定义的事件处理器的实例设置给读取器
						xr.setContentHandler(handler);
						InputStream inStream = IOUtil.getStringInputStream(response);
						InputSource is = new InputSource(inStream);
						xr.parse(is);
					} catch (Exception e) {
						// Parse errors are only printed; control still reaches the check below
						// with whatever the handler has collected.
						e.printStackTrace();
					}
					// A reply of "false" means the server rejected the number as a duplicate; any
					// other value counts as success.
					if (handler.getStr().equals("false")) {
						Constants.myTost(context, "修改失败，电梯编号重复");
					} else {
						Constants.myTost(context, "修改成功");
						Intent it = new Intent();
						it.putExtra("position", position);
						// Result code 10 carries the original list position back to the caller
						// before this screen closes.
						setResult(10, it);
						finish();
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Back closes without saving, the tick asks for confirmation before updating, and the map
		// button opens the map page.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_doing:
			showUpdateDialog();
			break;
		case R.id.btn_map:
			showMap();
			break;
		default:
			break;
		}
	}
	/**
	 * 跳转到地图页面
	 */
	private void showMap() {
		// The bean gives the map page the account, sid, the number as currently typed and the
		// current coordinates text.
		Intent intent = new Intent(context, MapActivity.class);
		// 地图页读取这部电梯（账号、sid、编号和经纬度）
		CheckedElevatorBean checkedElevatorBean = new CheckedElevatorBean();
		checkedElevatorBean.setUsername(((ElevatorApplication) getApplication()).getUsername());
		checkedElevatorBean.setPassword(((ElevatorApplication) getApplication()).getPassword());
		checkedElevatorBean.setSid(Sid);
		checkedElevatorBean.setElevatorNo(num.getText().toString());
		checkedElevatorBean.setLongitudeAndLatitude(jwd.getText().toString());
		intent.putExtra(MapActivity.LOCATION_ELEVATOR, checkedElevatorBean);
		// Request code 100. The answer is handled in onActivityResult.
		startActivityForResult(intent, 100);
	}
	/**
	 * 页面传值返回地图页面的经纬度
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked: 10 means the map page sent back coordinates, whatever
		// request started it.
		if (resultCode == 10) {
			double longitude = data.getDoubleExtra("longitude",0.0);
			double latitude = data.getDoubleExtra("latitude", 0.0);
			// Extras of 120.65 and 27.99 give "120.65,27.99", the same format the location
			// listener writes; missing extras give "0.0,0.0".
			jwd.setText(longitude + "" + "," +latitude);
		}
	}
	/**
	 * 创建修改电梯信息的dialog
	 */
	private void showUpdateDialog() {
		// Built on the context field, so onCreate must have assigned it first.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示")
				.setIcon(R.drawable.icon)
				.setCancelable(false)
				.setMessage("确定是设备编号:" + num.getText().toString() + "吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateElevatorInfo();
								dialog.dismiss();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
		builder.create().show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.update_elevator_info);
		context=this;
		initView();
		// Runs after initView because location fixes write into the jwd view that initView binds.
		initAddress();
	}

	@Override
	protected void onDestroy() {
		// Stops the client that initAddress started.
		mLocClient.stop();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
