/*
 * Base fragment with an Initialize hook and station lookups keyed by station code. On tablets the
 * root view's width is forced to dialog_size once the activity is created. Each of the four lookup
 * methods opens the store file named by the CITY_TEXT argument, reads the station record and
 * caches one derived string per code in its own map for the life of the fragment instance. The
 * cached values are the name and line name in the LANG language, the raw line, and a shortened
 * line label.
 */
package com.ixlalix.jihachul.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {
  private final String TAG = this.getClass().getSimpleName();
  private Map<String, String> nameMap = null;
  private Map<String, String> lineNamMap = null;
  private Map<String, String> lineNamMapKr = null;
  private Map<String, String> mixedMap = null;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if(view != null){
      Initialize(view);
      super.onViewCreated(view, savedInstanceState);
    }
  }

  protected void Initialize(View v){

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if(getView() !=null) {
      if(this.getString(R.string.screen_type).equals("tablet")){
        // Layout params can be null when none were set, and then the width is left unchanged.
        ViewGroup.LayoutParams layoutParams = this.getView().getLayoutParams();
        if (layoutParams != null) {
          int dialogSize = this.getResources().getDimensionPixelSize(R.dimen.dialog_size);
          layoutParams.width = dialogSize;
          this.getView().setLayoutParams(layoutParams);
        }
      }
      // This is called on both screen types, so subclass configuration handling also runs at
      // startup.
      onConfigurationChanged(this.getResources().getConfiguration());
    }
  }

  @Override
  public void onDestroyView() {
    ViewRecycleManager.recycleView(getView());
    super.onDestroyView();
  }

  /**
   * This is the same cached lookup as in BaseDialogFragment. It returns "" for an invalid code, a
   * missing station or an invalid name, and those misses are not cached.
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

  /**
   * Returns the line name in the LANG language, cached in lineNamMap. Misses return "" and are not
   * cached.
   */
  protected String getStation_codeForLine(String station_code){
    if(lineNamMap != null && lineNamMap.containsKey(station_code))
      return lineNamMap.get(station_code);

    if(StringUtil.isValidString(station_code)){
      ZModeDataBase_Store db3 = new ZModeDataBase_Store(this.getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
      JihachulData jihachul = db3.getJihachulForStationCode(station_code);
      if(jihachul != null){
        if(StringUtil.isValidString(jihachul.getLineName(getArguments().getString("LANG")))){
          if(lineNamMap == null)
            lineNamMap = new HashMap<String, String>();
          lineNamMap.put(station_code, jihachul.getLineName(getArguments().getString("LANG")));
          return jihachul.getLineName(getArguments().getString("LANG"));
        }
      }
    }
    return "";
  }

  /**
   * Uses getLine() with no language argument and caches the result separately in lineNamMapKr, so
   * it never collides with the LANG-specific line names.
   */
  protected String getStation_codeForLineKr(String station_code){
    if(lineNamMapKr != null && lineNamMapKr.containsKey(station_code))
      return lineNamMapKr.get(station_code);

    if(StringUtil.isValidString(station_code)){
      ZModeDataBase_Store db3 = new ZModeDataBase_Store(this.getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
      JihachulData jihachul = db3.getJihachulForStationCode(station_code);
      if(jihachul != null){
        if(StringUtil.isValidString(jihachul.getLine())){
          if(lineNamMapKr == null)
            lineNamMapKr = new HashMap<String, String>();
          lineNamMapKr.put(station_code, jihachul.getLine());
          return jihachul.getLine();
        }
      }
    }
    return "";
  }


  // 노선 이름을 짧게 줄인 값 (숫자 노선은 첫 글자, 그 외는 첫 단어)
  protected String getStation_codeForMixedLine(String station_code){
    if(mixedMap != null && mixedMap.containsKey(station_code))
      return mixedMap.get(station_code);

    if(StringUtil.isValidString(station_code)){
      ZModeDataBase_Store db3 = new ZModeDataBase_Store(this.getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
      JihachulData jihachul = db3.getJihachulForStationCode(station_code);
      if(jihachul != null){
        if(StringUtil.isValidString(jihachul.getLine())){

          String line = "";
          // Only the first character is kept for a leading digit: "2 Line" becomes "2" and "12
          // Line" becomes "1".
          if(Character.isDigit(jihachul.getLine().charAt(0)))
            line = jihachul.getLine().substring(0, 1);  // 숫자이면 맨 앞자리만나오도록..
          else {
            line = jihachul.getLine();  // 일단 라인전체로
            // The test uses the trimmed line, but the cut uses the untrimmed one. "Airport
            // Railroad" becomes "Airport", while " A B" with a leading space cuts at index 0 and
            // yields "", which is cached and returned.
            if(line.trim().contains(" "))    // 뒤에 것은 일단 없애버린다.
              line = line.substring(0, line.indexOf(" "));    // space 기준으로 앞부분
          }
          if(mixedMap == null)
            mixedMap = new HashMap<String, String>();
          // The shortened label is cached, so later calls for the same code skip both the store
          // and the trimming.
          mixedMap.put(station_code, line);
          return line;
        }
      }
    }
    return "";
  }
}
