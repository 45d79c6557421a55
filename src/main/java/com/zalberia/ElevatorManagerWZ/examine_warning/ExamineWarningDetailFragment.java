/*
 * Shows one ExamineWarningBean as a detail page. newInstance stores the bean as a Parcelable under
 * TAG in the fragment arguments. initView binds the TextViews with ButterKnife, reads the bean
 * back and fills each view, then compares the day part of nextCheckDate with today to label the
 * record as overdue or not. onResume resets the shared activity header. onDestroyView releases the
 * bindings through the Unbinder kept from initView, so initView must have run first.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.ExamineWarningBean;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.TimeUtil;

/**
 * 检验预警详情
 */
public class ExamineWarningDetailFragment extends BaseFragment {
    /**
     * TAG also serves as the argument key, so newInstance and initView must use this same constant
     * to store and read the bean.
     */
    public static final String TAG = ExamineWarningDetailFragment.class.getSimpleName();
    /**
     * Filled from the arguments in initView and null before that.
     */
    private ExamineWarningBean warningBean;
    /**
     * ButterKnife.bind in initView assigns each annotated view and unbind clears it, so these
     * fields are usable only between initView and onDestroyView.
     */
    @BindView( R.id.useOfUnitTV )
    TextView useOfUnitTV;
    @BindView( R.id.deviceNumTV )
    TextView deviceNumTV;
    @BindView( R.id.deviceSortTV )
    TextView deviceSortTV;
    @BindView( R.id.insideAddressTV )
    TextView insideAddressTV;
    @BindView( R.id.elevatorLongitudeTV )
    TextView elevatorLongitudeTV;
    @BindView( R.id.checkTV )
    TextView checkTV;
    @BindView( R.id.nextCheckTV )
    TextView nextCheckTV;
    @BindView( R.id.registerCodeTV )
    TextView registerCodeTV;
    @BindView( R.id.isPassTV )
    TextView isPassTV;
    @BindView( R.id.elevatorCodeTV )
    TextView elevatorCodeTV;

    @BindView(R.id.elevatorTypeTV)
    TextView elevatorTypeTV;
    @BindView(R.id.elevatorType2TV)
    TextView elevatorType2TV;

    @BindView(R.id.elevatorAddressTV)
    TextView elevatorAddressTV;
    @BindView(R.id.elevatorInsideAddressTV)
    TextView elevatorInsideAddressTV;
    @BindView(R.id.elevatorInsideCodeTV)
    TextView elevatorInsideCodeTV;
    @BindView(R.id.elevatorUseUnitTV)
    TextView elevatorUseUnitTV;
    @BindView(R.id.elevatorMaintainUnitTV)
    TextView elevatorMaintainUnitTV;

    @BindView(R.id.elevatorMaintainManTV)
    TextView elevatorMaintainManTV;
    @BindView(R.id.elevatorMaintainManPhoneTV)
    TextView elevatorMaintainManPhoneTV;

    @BindView(R.id.elevatorMaintainMan2TV)
    TextView elevatorMaintainMan2TV;
    @BindView(R.id.elevatorMaintainPhoneTV)
    TextView elevatorMaintainPhoneTV;
    @BindView(R.id.elevatorDefaultCodeTV)
    TextView elevatorDefaultCodeTV;
    @BindView(R.id.elevatorProduceDateTV)
    TextView elevatorProduceDateTV;

    private Unbinder unbinder;

    /**
     * Passing the bean through arguments lets Android restore it when it recreates the fragment,
     * because arguments are kept with the fragment's saved state.
     */
    public static ExamineWarningDetailFragment newInstance( ExamineWarningBean warningBean ) {
        ExamineWarningDetailFragment fragment = new ExamineWarningDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable( TAG , warningBean );
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examine_warning_detail;
    }

    @Override
    protected void initView( View view , Bundle savedInstanceState ) {
        // Binding must come before the setText calls below, which would otherwise reach null
        // views; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind( this , view );
        // Assumes the fragment was created by newInstance; without those arguments getArguments()
        // returns null and this line throws.
        warningBean = getArguments().getParcelable( TAG );
        useOfUnitTV.setText( warningBean.getUseunit() );
        deviceNumTV.setText( warningBean.getElevatorno() );
        deviceSortTV.setText( warningBean.getEquname() );
        insideAddressTV.setText( warningBean.getEquaddressint() );

        // Keeps only the text before the first space; for example, if the first space is at index
        // 10, substring(0, 10) keeps ten characters. A null value leaves the empty string. A
        // non-null value must contain a space, because indexOf returns -1 otherwise and
        // substring(0, -1) throws.
        String checkDate = "";
        if( warningBean.getInsdate() != null ) {
            checkDate = warningBean.getInsdate().substring( 0 , warningBean.getInsdate().indexOf( " " ) );
        }
        String nextCheckDate = "";
        if( warningBean.getNextinsdate() != null ) {
            nextCheckDate = warningBean.getNextinsdate().substring( 0 , warningBean.getNextinsdate().indexOf( " " ) );
        }

        checkTV.setText( "检验日期：" + checkDate );
        nextCheckTV.setText( "下次检验日期：" + nextCheckDate );

        // The date part found above is compared with today's date in the same dateFormatYMD
        // format; a missing date compares as 0 and shows as overdue.
        String curDate = TimeUtil.getCurrentDate( TimeUtil.dateFormatYMD );

        String sign = "";
        Drawable drawable = null;
        // Only a compareDate result of exactly 1 leads to the not-overdue branch; any other value
        // takes the else branch.
        if( TimeUtil.compareDate( TimeUtil.dateFormatYMD , nextCheckDate , curDate ) == 1 ) {
            drawable = ContextCompat.getDrawable( mActivity , R.drawable.bg_un_surpass );
            sign = "未超期";
            isPassTV.setTextColor( ContextCompat.getColor( mActivity , R.color.un_surpass_tv ) );
        } else {
            drawable = ContextCompat.getDrawable( mActivity , R.drawable.bg_un_surpass );
            sign = "已超期";
            isPassTV.setTextColor( ContextCompat.getColor( mActivity , R.color.surpass_tv ) );

        }
        // The bounds come from the drawable's own minimum size before the drawable is attached as
        // the background.
        drawable.setBounds( 0 , 0 , drawable.getMinimumWidth() , drawable.getMinimumHeight() );
        isPassTV.setText( sign );
        isPassTV.setBackground( drawable );

        //详细信息
        elevatorCodeTV.setText( warningBean.getElevatorno() );
        // Several header values (elevator number, equipment name, internal address, use unit) are
        // repeated here in their own views. Each setText passes the bean's value unchanged, and a
        // null shows as empty text.
        elevatorLongitudeTV.setText( warningBean.getJwd() );
        elevatorTypeTV.setText( warningBean.getEquname() );
        elevatorType2TV.setText( warningBean.getEqusortname() );
        elevatorAddressTV.setText( warningBean.getEquaddress() );
        elevatorInsideAddressTV.setText( warningBean.getEquaddressint() );
        elevatorInsideCodeTV.setText( warningBean.getEquintcode() );
        elevatorUseUnitTV.setText( warningBean.getUseunit() );
        elevatorMaintainUnitTV.setText( warningBean.getWbdw() );
        elevatorMaintainManTV.setText( warningBean.getAqglry() );
        elevatorMaintainManPhoneTV.setText( warningBean.getAqglrytel() );
        elevatorMaintainMan2TV.setText( warningBean.getContact() );
        elevatorMaintainPhoneTV.setText( warningBean.getCellphone() );
        elevatorDefaultCodeTV.setText( warningBean.getProcode() );
        elevatorProduceDateTV.setText( warningBean.getProdate() );
        registerCodeTV.setText( warningBean.getElevatorid() );
    }


    @Override
    public void onResume() {
        // This runs each time the fragment comes back to the front, and it resets the title and
        // hides the right button, because other code in the same activity, such as
        // ExamineWaringActivity, also changes them.
        mActivity.setTitle( "电梯检验详情" );
        mActivity.getRightBut( ).setVisibility( View.GONE );
        mActivity.showHead();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields so the fragment keeps no views after its view is destroyed.
        // unbinder is set only if initView ran, and a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }
}
