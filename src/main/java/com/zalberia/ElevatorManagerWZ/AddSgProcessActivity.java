/*
 * Lets the user log a step in an accident case passed in through the intent. The reporter and
 * phone fields are prefilled from stored settings, and the case's status code picks the status
 * label, its color and a default cause text. click checks the fields, sends the reporter, phone,
 * status code and cause to the server, and on success returns result code 10 with the row position
 * and the status. The top-right button instead opens the map activity with the case's coordinates.
 */
package com.zalberia.ElevatorManagerWZ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.examine_warning.MapPathActivity;

import java.util.Calendar;

public class AddSgProcessActivity extends Activity implements View.OnClickListener{

	private Context context;
	private TextView tvTitleInfo;
	private ImageView btnBack,btnDoing;
	private EditText etBJR,etBJDH,etSgyy;
	private ScrollView parentSv;
	private Button btnSgZt;
	
	private SGJYInfo sgjyInfo;
	
	private String sgztText = "3";
	
	private String sgno,sgzt;
	private int position;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sggc_add);
		context = this;
		
		sgjyInfo = (SGJYInfo) getIntent().getSerializableExtra("SGJYInfo");
		
		sgno =sgjyInfo .getSGNo();
		// sgzt is the status code as a string. It chooses the label in createSgZt, is sent as
		// "sgkind", and is returned as an int.
		sgzt = sgjyInfo.getSGZT();
		init();
		Calendar.getInstance();
		
	}

	private void init(){
		String bjr = ((ElevatorApplication)getApplication()).getSp().getString("BJR", "");
		String bjdh = ((ElevatorApplication)getApplication()).getSp().getString("BJDH", "");
		position = getIntent().getIntExtra("position", 0);
		
		tvTitleInfo = (TextView) findViewById(R.id.tv_title_info);
		tvTitleInfo.setText("添加事故过程");
		etSgyy = (EditText) findViewById(R.id.et_sg_yy);
		etBJR = (EditText) findViewById(R.id.report_man);
		etBJDH = (EditText) findViewById(R.id.report_phone);
		//上次填写的报警人和报警电话
		etBJR.setText(bjr);
		etBJDH.setText(bjdh);
		
		btnDoing = (ImageView) findViewById(R.id.btn_doing);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		btnDoing.setImageDrawable(getResources().getDrawable(R.drawable.dh_image));
		btnDoing.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		btnSgZt = (Button) findViewById(R.id.btn_sg_zt);
		
		createSgZt();
	}
	
	
	private void createSgZt(){

		String[] sgzts= getResources().getStringArray(R.array.elevator_sgzt);
		String[] sgyys= getResources().getStringArray(R.array.elevator_sgyy);
		//sgzt其实是code码
		if(sgzt.equals("1")){
			btnSgZt.setText(sgzts[0]);
			btnSgZt.setBackgroundResource(R.color.red);
			etSgyy.setText(sgyys[0]);
		}else if(sgzt.equals("2")){
			btnSgZt.setText(sgzts[1]);
			btnSgZt.setBackgroundResource(R.color.red);
			etSgyy.setText(sgyys[1]);
		}else if(sgzt.equals("3")){
			btnSgZt.setText(sgzts[2]);
			btnSgZt.setBackgroundResource(R.color.green);
			etSgyy.setText(sgyys[2]);
		}else{
			btnSgZt.setVisibility(View.GONE);
		}

	}
	
	
	//点击添加事故过程
	public void click(View v) {

		doAddSGGCInfo();

	}

	private void doAddSGGCInfo(){
		String username = ((ElevatorApplication)getApplication()).getUsername();
		String password = ((ElevatorApplication)getApplication()).getPassword();
		String bjr = etBJR.getText().toString();
		String bjdh = etBJDH.getText().toString();
		
		//把最新的报警人，报警电话保存起来
		((ElevatorApplication)getApplication()).setData(bjr, bjdh);
		
	
		String sgyy = etSgyy.getText().toString().trim();
		//首先判断没有填信息
		
		if(bjr.equals("")){
			Constants.myTost(context, "请输入报警人");
			return;
		}
		if(bjdh.equals("")){
			Constants.myTost(context, "请输入报警电话");
			return ;
		}
		if(sgyy.equals("")){
			Constants.myTost(context, "请输入事故原因");
			return ;
		}
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("SGNo", sgno);
		params.put("BJR", bjr);
		params.put("BJDH", bjdh);
		// The server receives the case's own status code; nothing on this screen changes it.
		params.put("sgkind", sgzt);
		params.put("Sgyy", sgyy);
		
		HttpUtil.get(Constants.IP_ADDRESS + "/SGLOGAdd",params,new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(String content){
				//刷新ListView
				Intent intent = new Intent();
				intent.putExtra("position", position);
				// The code is returned as an int, for example "2" becomes 2, together with the row
				// position under result code 10.
				intent.putExtra("sgzt", Integer.parseInt(sgzt));
				setResult(10, intent);
				finish();
				
			}
			@Override
			public void onFailure(Throwable error){
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_doing:
			Intent intent = new Intent(context,MapPathActivity.class);
			// Passes the case's JWD value under MapPathActivity.TAG. This screen stays on the back
			// stack.
			intent.putExtra(MapPathActivity.TAG,sgjyInfo.getJWD());
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	
}
