/*
 * Base dialog fragment that sizes and styles its window for tablet or phone layouts and wires
 * optional close, back and done buttons found in the subclass layout. onCreate picks the theme
 * from the screen_type string resource, and onViewCreated calls the Initialize hook. Once a view
 * exists, onActivityCreated resizes the window and sets up the buttons. Station names are looked
 * up in a per-city store named by the CITY_TEXT argument and cached per fragment instance.
 */
package com.ixlalix.jihachul.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.BackgroundUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.HashMap;
import java.util.Map;

public class BaseDialogFragment extends DialogFragment {

  public static final String ANIMATION = "ANIMATION";
  public static final String GRAVITY = "GRAVITY";
  public static final String HEIGHT = "HEIGHT";

  private final String TAG = "JDialogFragment";
  private Map<String, String> nameMap = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IdLog.i(TAG, "다이얼로그 tag : "+this.getTag());

    if(this.getString(R.string.screen_type).equals("tablet")){
      setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog);
      IdLog.i(TAG, "Tablet 스타일 적용");
    }else{
      setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
      IdLog.i(TAG, "Phone 스타일 적용");
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if(view != null){
      // Subclasses build their view in Initialize, which runs before the base onViewCreated.
      // Nothing runs when no view was inflated.
      Initialize(view);

      super.onViewCreated(view, savedInstanceState);
    }
  }

  protected void Initialize(View v){

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if(getView() != null) {
      onConfigurationChanged(getResources().getConfiguration());

      setDialogForm();

      // Each button step looks up its id in the inflated view and does nothing if the layout lacks
      // that id.
      setCloseButton();
      setBackButton();
      setDoneButton();
    }

  }

  private void setCloseButton() {
    Button button = (Button) getView().findViewById(R.id.closeButton);
    if (button != null) {
      button.setBackgroundResource(R.drawable.subway_sub_icon_cancel);
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(getDialog() != null){
            getDialog().dismiss();
            IdLog.i(TAG, "닫기버튼 누름");
          }
        }
      });
      IdLog.i(TAG, "닫기 버튼 설정 완료");
    }
  }

  private void setBackButton() {
    Button button = (Button) getView().findViewById(R.id.backButton);
    if (button != null) {
      BackgroundUtil.setButtonBackground(button, R.raw.back01, R.raw.back02, this.getResources().getDimensionPixelSize(R.dimen.route_normal_icon_size));
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(getDialog() != null){
            getDialog().dismiss();
            IdLog.i(TAG, "뒤로버튼 누름");
          }
        }
      });
      IdLog.i(TAG, "뒤로가기 버튼 설정 완료");
    }
  }

  private void setDoneButton() {
    Button button = (Button) getView().findViewById(R.id.doneButton);
    if (button != null) {
      // Only the icon is set here. No click listener is attached, so a subclass must add one for
      // the done button.
      button.setBackgroundResource(R.drawable.subway_sub_icon_check);
      IdLog.i(TAG, "완료 버튼 설정 완료");
    }
  }

  private void setDialogForm() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.copyFrom(getDialog().getWindow().getAttributes());
    if(this.getString(R.string.screen_type).equals("tablet")){
      // On tablets the width becomes dialog_size only when the decor view is at least that wide.
      // With dialog_size 800 px, a 1200 px decor gives 800, while a 600 px decor keeps the width
      // copied from the current attributes.
      int dialogSize = this.getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_size);
      int width = this.getActivity().getWindow().getDecorView().getWidth();
      if( width>=  dialogSize )
        params.width =  dialogSize;
    }else{
      params.width = this.getActivity().getWindow().getDecorView().getWidth();
    }

    params.horizontalMargin = 0.0f;
    params.verticalMargin = 0.0f;

    // getArguments() must be non-null here. ANIMATION and GRAVITY are optional int entries that
    // override the window animation style and the gravity.
    if(getArguments().containsKey(ANIMATION)){
      int val = getArguments().getInt(ANIMATION);
      params.windowAnimations = val;
    }
    if(getArguments().containsKey(GRAVITY)){
      int val = getArguments().getInt(GRAVITY);
      params.gravity = val;
    }

    getDialog().getWindow().setAttributes(params);
    IdLog.i(TAG, "다이얼로그 모양 변형");
  }

  @Override
  public void onDestroyView() {
    ViewRecycleManager.recycleView(getView());
    super.onDestroyView();
  }

  /**
   * Returns the station's name in the LANG argument's language, from the map when cached,
   * otherwise from the store file CITY_TEXT + ".zdb" (CITY_TEXT "metro" opens "metro.zdb"). An
   * invalid code, a missing station or an invalid name returns "" and is not cached, so such
   * lookups open the store again each time.
   */
  protected String getStation_codeForName(String station_code){
    if(nameMap != null && nameMap.containsKey(station_code))
      return nameMap.get(station_code);

    if(StringUtil.isValidString(station_code)){
      ZModeDataBase_Store db3 = new ZModeDataBase_Store(this.getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
      JihachulData jihachul = db3.getJihachulForStationCode(station_code);
      if(jihachul != null){
        if(StringUtil.isValidString(jihachul.getName(getArguments().getString("LANG")))){
          if(nameMap == null)
            nameMap = new HashMap<String, String>();
          nameMap.put(station_code, jihachul.getName(getArguments().getString("LANG")));
          return jihachul.getName(getArguments().getString("LANG"));
        }
      }
    }

    return "";
  }

}
