/*
 * Resolves subway line badges, line colors and exit-number icons to Android resource ids or color
 * integers. Three static HashMaps are filled once by static initializer blocks when the class
 * loads, and afterwards they are only read by the lookup methods. The badge lookups join a
 * city-and-letter prefix such as "seoul_k" directly to a line name such as "2호선" and read the
 * matching map. The color lookup keeps only the city part before the first underscore. A lookup
 * that throws, including the throw caused by a key absent from a map, returns a fixed default. The
 * two exit methods instead build a drawable name at run time and resolve it through
 * Resources.getIdentifier.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.util.Log;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.jihachul;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, so callers use the class methods directly and an
 * instance carries nothing of its own. The JVM runs the static blocks in textual order when the
 * class is initialized. All three maps are therefore complete before any lookup method can run.
 */
public class JLineMarks {

    /**
     * Badge drawables keyed by city, underscore, one letter from k, e, j, t or c, then the line
     * name, e.g. "seoul_j신분당선". Only getLineMarkResource reads it. That method appends
     * JihachulData.getLine() to the caller's prefix, so the line text must match a key suffix
     * exactly, including the single space before 급행 or 특급. Putting an existing key a second time
     * silently replaces the earlier value.
     */
    private static Map<String, Integer> ResourceMark = new HashMap();
    /**
     * Second set of badge drawables with the same key scheme as ResourceMark, plus short keys that
     * drop 호선 from numbered lines, such as "seoul_k1" or "busan_t4". Both
     * getLineMarkResourceNormal overloads read it. A key present here but absent from ResourceMark
     * resolves in only one of the two badge styles, and the other style returns its fallback.
     */
    private static Map<String, Integer> ResourceNormalMark = new HashMap();
    /**
     * Colors keyed by city name followed directly by the line name, with no underscore and no
     * letter, e.g. "seoul2호선". getLineColorResource takes the city from the text before the first
     * underscore of its prefix. Every letter variant of a line therefore shares one color.
     */
    private static Map<String, Integer> ResourceColor = new HashMap();

    static {
        //서울 마크
        Integer k1 = R.drawable.subway_btn_line_icon01_xml;
        ResourceMark.put("seoul_k1호선", k1);
        ResourceMark.put("seoul_k1호선 급행", k1);
        ResourceMark.put("seoul_k2호선", R.drawable.subway_btn_line_icon02_xml);
        ResourceMark.put("seoul_k3호선", R.drawable.subway_btn_line_icon03_xml);
        Integer k4 = R.drawable.subway_btn_line_icon04_xml;
        ResourceMark.put("seoul_k4호선", k4);
        ResourceMark.put("seoul_k4호선 급행", k4);
        ResourceMark.put("seoul_k5호선", R.drawable.subway_btn_line_icon05_xml);
        ResourceMark.put("seoul_k6호선", R.drawable.subway_btn_line_icon06_xml);
        ResourceMark.put("seoul_k7호선", R.drawable.subway_btn_line_icon07_xml);
        ResourceMark.put("seoul_k8호선", R.drawable.subway_btn_line_icon08_xml);
        Integer k9 = R.drawable.subway_btn_line_icon09_xml;
        ResourceMark.put("seoul_k9호선", k9);
        // An express lookup needs the exact text "9호선 급행" with one space. Any other spacing or
        // word order misses the map and yields the fallback badge.
        ResourceMark.put("seoul_k9호선 급행", k9);

        // The e block repeats the k block with the very same drawables, so numbered-line badges do
        // not vary by letter, unlike the named lines further down. Each letter block keeps its own
        // locals, so changing one letter's badge means editing only that block.
        Integer e1 = R.drawable.subway_btn_line_icon01_xml;
        ResourceMark.put("seoul_e1호선", e1);
        ResourceMark.put("seoul_e1호선 급행", e1);
        ResourceMark.put("seoul_e2호선", R.drawable.subway_btn_line_icon02_xml);
        ResourceMark.put("seoul_e3호선", R.drawable.subway_btn_line_icon03_xml);
        Integer e4 = R.drawable.subway_btn_line_icon04_xml;
        ResourceMark.put("seoul_e4호선", e4);
        ResourceMark.put("seoul_e4호선 급행", e4);
        ResourceMark.put("seoul_e5호선", R.drawable.subway_btn_line_icon05_xml);
        ResourceMark.put("seoul_e6호선", R.drawable.subway_btn_line_icon06_xml);
        ResourceMark.put("seoul_e7호선", R.drawable.subway_btn_line_icon07_xml);
        ResourceMark.put("seoul_e8호선", R.drawable.subway_btn_line_icon08_xml);
        Integer e9 = R.drawable.subway_btn_line_icon09_xml;
        ResourceMark.put("seoul_e9호선", e9);
        ResourceMark.put("seoul_e9호선 급행", e9);

        // Letter j: the same nine lines and three express keys, again mapped to the unsuffixed
        // numbered drawables.
        Integer j1 = R.drawable.subway_btn_line_icon01_xml;
        ResourceMark.put("seoul_j1호선", j1);
        ResourceMark.put("seoul_j1호선 급행", j1);
        ResourceMark.put("seoul_j2호선", R.drawable.subway_btn_line_icon02_xml);
        ResourceMark.put("seoul_j3호선", R.drawable.subway_btn_line_icon03_xml);
        Integer j4 = R.drawable.subway_btn_line_icon04_xml;
        ResourceMark.put("seoul_j4호선", j4);
        ResourceMark.put("seoul_j4호선 급행", j4);
        ResourceMark.put("seoul_j5호선", R.drawable.subway_btn_line_icon05_xml);
        ResourceMark.put("seoul_j6호선", R.drawable.subway_btn_line_icon06_xml);
        ResourceMark.put("seoul_j7호선", R.drawable.subway_btn_line_icon07_xml);
        ResourceMark.put("seoul_j8호선", R.drawable.subway_btn_line_icon08_xml);
        Integer j9 = R.drawable.subway_btn_line_icon09_xml;
        ResourceMark.put("seoul_j9호선", j9);
        ResourceMark.put("seoul_j9호선 급행", j9);

        // Letter t, identical in shape to the blocks above. A new numbered line has to be added to
        // all five letter blocks, or lookups for a missing letter return the 1호선 fallback badge.
        Integer t1 = R.drawable.subway_btn_line_icon01_xml;
        ResourceMark.put("seoul_t1호선", t1);
        ResourceMark.put("seoul_t1호선 급행", t1);
        ResourceMark.put("seoul_t2호선", R.drawable.subway_btn_line_icon02_xml);
        ResourceMark.put("seoul_t3호선", R.drawable.subway_btn_line_icon03_xml);
        Integer t4 = R.drawable.subway_btn_line_icon04_xml;
        ResourceMark.put("seoul_t4호선", t4);
        ResourceMark.put("seoul_t4호선 급행", t4);
        ResourceMark.put("seoul_t5호선", R.drawable.subway_btn_line_icon05_xml);
        ResourceMark.put("seoul_t6호선", R.drawable.subway_btn_line_icon06_xml);
        ResourceMark.put("seoul_t7호선", R.drawable.subway_btn_line_icon07_xml);
        ResourceMark.put("seoul_t8호선", R.drawable.subway_btn_line_icon08_xml);
        Integer t9 = R.drawable.subway_btn_line_icon09_xml;
        ResourceMark.put("seoul_t9호선", t9);
        ResourceMark.put("seoul_t9호선 급행", t9);

        // Letter c completes the five Seoul numbered-line blocks, 12 keys each, all pointing at
        // the same nine drawables.
        Integer c1 = R.drawable.subway_btn_line_icon01_xml;
        ResourceMark.put("seoul_c1호선", c1);
        ResourceMark.put("seoul_c1호선 급행", c1);
        ResourceMark.put("seoul_c2호선", R.drawable.subway_btn_line_icon02_xml);
        ResourceMark.put("seoul_c3호선", R.drawable.subway_btn_line_icon03_xml);
        Integer c4 = R.drawable.subway_btn_line_icon04_xml;
        ResourceMark.put("seoul_c4호선", c4);
        ResourceMark.put("seoul_c4호선 급행", c4);
        ResourceMark.put("seoul_c5호선", R.drawable.subway_btn_line_icon05_xml);
        ResourceMark.put("seoul_c6호선", R.drawable.subway_btn_line_icon06_xml);
        ResourceMark.put("seoul_c7호선", R.drawable.subway_btn_line_icon07_xml);
        ResourceMark.put("seoul_c8호선", R.drawable.subway_btn_line_icon08_xml);
        Integer c9 = R.drawable.subway_btn_line_icon09_xml;
        ResourceMark.put("seoul_c9호선", c9);
        ResourceMark.put("seoul_c9호선 급행", c9);

        // Seoul named lines for letter k use the unsuffixed drawables. The e, j, t and c blocks
        // below map the same 27 line names to drawables carrying a matching _e, _j, _t or _c
        // suffix. Each express key reuses its base line's drawable.
        ResourceMark.put("seoul_k분당선", R.drawable.subway_btn_line_icon10_xml);
        ResourceMark.put("seoul_k분당선 급행", R.drawable.subway_btn_line_icon10_xml);
        ResourceMark.put("seoul_k인천1호선", R.drawable.subway_btn_line_icon11_xml);
        ResourceMark.put("seoul_k신분당선", R.drawable.subway_btn_line_icon12_xml);
        // 경의선, 중앙선 and 경의.중앙선, with their 급행 and 특급 variants, all resolve to icon13, so any of
        // these three spellings shows one badge. Only 경의선 has a 특급 key.
        ResourceMark.put("seoul_k경의선", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k경의선 급행", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k경의선 특급", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k중앙선", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k중앙선 급행", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k경의.중앙선", R.drawable.subway_btn_line_icon13_xml);
        ResourceMark.put("seoul_k경의.중앙선 급행", R.drawable.subway_btn_line_icon13_xml);
        // 경춘선, its express variant and ITX share icon14. ITX has no express key.
        ResourceMark.put("seoul_k경춘선", R.drawable.subway_btn_line_icon14_xml);
        ResourceMark.put("seoul_k경춘선 급행", R.drawable.subway_btn_line_icon14_xml);
        ResourceMark.put("seoul_kITX", R.drawable.subway_btn_line_icon14_xml);
        ResourceMark.put("seoul_k공항철도", R.drawable.subway_btn_line_icon15_xml);
        ResourceMark.put("seoul_k공항철도 급행", R.drawable.subway_btn_line_icon15_xml);
        ResourceMark.put("seoul_k의정부경전철", R.drawable.subway_btn_line_icon16_xml);
        ResourceMark.put("seoul_k수인선", R.drawable.subway_btn_line_icon17_xml);
        ResourceMark.put("seoul_k용인에버라인", R.drawable.subway_btn_line_icon18_xml);
        ResourceMark.put("seoul_k인천2호선", R.drawable.subway_btn_line_icon19_xml);
        ResourceMark.put("seoul_k경강선", R.drawable.subway_btn_line_icon20_xml);
        ResourceMark.put("seoul_k우이신설선", R.drawable.subway_btn_line_icon21_xml);
        ResourceMark.put("seoul_k서해선", R.drawable.subway_btn_line_icon22_xml);
        ResourceMark.put("seoul_k김포도시철도", R.drawable.subway_btn_line_icon23_xml);
        ResourceMark.put("seoul_k인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_xml);
        ResourceMark.put("seoul_k신림선", R.drawable.subway_btn_line_icon25_xml);
        // GTX-A uses the unsuffixed icon26 drawable, and so do the e, j, t and c blocks. That
        // makes it the only named Seoul line whose badge is the same for every letter.
        ResourceMark.put("seoul_kGTX-A", R.drawable.subway_btn_line_icon26_xml);


        // Letter e named lines: the same 27 keys as the k block, all but GTX-A mapped to the _e
        // drawable with the same icon number.
        ResourceMark.put("seoul_e분당선", R.drawable.subway_btn_line_icon10_e_xml);
        ResourceMark.put("seoul_e분당선 급행", R.drawable.subway_btn_line_icon10_e_xml);
        ResourceMark.put("seoul_e인천1호선", R.drawable.subway_btn_line_icon11_e_xml);
        ResourceMark.put("seoul_e신분당선", R.drawable.subway_btn_line_icon12_e_xml);
        ResourceMark.put("seoul_e경의선", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e경의선 급행", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e경의선 특급", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e중앙선", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e중앙선 급행", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e경의.중앙선", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e경의.중앙선 급행", R.drawable.subway_btn_line_icon13_e_xml);
        ResourceMark.put("seoul_e경춘선", R.drawable.subway_btn_line_icon14_e_xml);
        ResourceMark.put("seoul_e경춘선 급행", R.drawable.subway_btn_line_icon14_e_xml);
        ResourceMark.put("seoul_eITX", R.drawable.subway_btn_line_icon14_e_xml);
        ResourceMark.put("seoul_e공항철도", R.drawable.subway_btn_line_icon15_e_xml);
        ResourceMark.put("seoul_e공항철도 급행", R.drawable.subway_btn_line_icon15_e_xml);
        ResourceMark.put("seoul_e의정부경전철", R.drawable.subway_btn_line_icon16_e_xml);
        ResourceMark.put("seoul_e수인선", R.drawable.subway_btn_line_icon17_e_xml);
        ResourceMark.put("seoul_e용인에버라인", R.drawable.subway_btn_line_icon18_e_xml);
        ResourceMark.put("seoul_e인천2호선", R.drawable.subway_btn_line_icon19_e_xml);
        ResourceMark.put("seoul_e경강선", R.drawable.subway_btn_line_icon20_e_xml);
        ResourceMark.put("seoul_e우이신설선", R.drawable.subway_btn_line_icon21_e_xml);
        ResourceMark.put("seoul_e서해선", R.drawable.subway_btn_line_icon22_e_xml);
        ResourceMark.put("seoul_e김포도시철도", R.drawable.subway_btn_line_icon23_e_xml);
        ResourceMark.put("seoul_e인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_e_xml);
        ResourceMark.put("seoul_e신림선", R.drawable.subway_btn_line_icon25_e_xml);
        ResourceMark.put("seoul_eGTX-A", R.drawable.subway_btn_line_icon26_xml);


        // Letter j named lines mirror the e block with _j drawables. The key set has to stay
        // identical across letters, or one letter quietly gets the default badge for a line the
        // others show.
        ResourceMark.put("seoul_j분당선", R.drawable.subway_btn_line_icon10_j_xml);
        ResourceMark.put("seoul_j분당선 급행", R.drawable.subway_btn_line_icon10_j_xml);
        ResourceMark.put("seoul_j인천1호선", R.drawable.subway_btn_line_icon11_j_xml);
        ResourceMark.put("seoul_j신분당선", R.drawable.subway_btn_line_icon12_j_xml);
        ResourceMark.put("seoul_j경의선", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j경의선 급행", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j경의선 특급", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j중앙선", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j중앙선 급행", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j경의.중앙선", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j경의.중앙선 급행", R.drawable.subway_btn_line_icon13_j_xml);
        ResourceMark.put("seoul_j경춘선", R.drawable.subway_btn_line_icon14_j_xml);
        ResourceMark.put("seoul_j경춘선 급행", R.drawable.subway_btn_line_icon14_j_xml);
        ResourceMark.put("seoul_jITX", R.drawable.subway_btn_line_icon14_j_xml);
        ResourceMark.put("seoul_j공항철도", R.drawable.subway_btn_line_icon15_j_xml);
        ResourceMark.put("seoul_j공항철도 급행", R.drawable.subway_btn_line_icon15_j_xml);
        ResourceMark.put("seoul_j의정부경전철", R.drawable.subway_btn_line_icon16_j_xml);
        ResourceMark.put("seoul_j수인선", R.drawable.subway_btn_line_icon17_j_xml);
        ResourceMark.put("seoul_j용인에버라인", R.drawable.subway_btn_line_icon18_j_xml);
        ResourceMark.put("seoul_j인천2호선", R.drawable.subway_btn_line_icon19_j_xml);
        ResourceMark.put("seoul_j경강선", R.drawable.subway_btn_line_icon20_j_xml);
        ResourceMark.put("seoul_j우이신설선", R.drawable.subway_btn_line_icon21_j_xml);
        ResourceMark.put("seoul_j서해선", R.drawable.subway_btn_line_icon22_j_xml);
        ResourceMark.put("seoul_j김포도시철도", R.drawable.subway_btn_line_icon23_j_xml);
        ResourceMark.put("seoul_j인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_j_xml);
        ResourceMark.put("seoul_j신림선", R.drawable.subway_btn_line_icon25_j_xml);
        ResourceMark.put("seoul_jGTX-A", R.drawable.subway_btn_line_icon26_xml);


        // Letter t named lines, using _t drawables and the same key set.
        ResourceMark.put("seoul_t분당선", R.drawable.subway_btn_line_icon10_t_xml);
        ResourceMark.put("seoul_t분당선 급행", R.drawable.subway_btn_line_icon10_t_xml);
        ResourceMark.put("seoul_t인천1호선", R.drawable.subway_btn_line_icon11_t_xml);
        ResourceMark.put("seoul_t신분당선", R.drawable.subway_btn_line_icon12_t_xml);
        ResourceMark.put("seoul_t경의선", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t경의선 급행", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t경의선 특급", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t중앙선", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t중앙선 급행", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t경의.중앙선", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t경의.중앙선 급행", R.drawable.subway_btn_line_icon13_t_xml);
        ResourceMark.put("seoul_t경춘선", R.drawable.subway_btn_line_icon14_t_xml);
        ResourceMark.put("seoul_t경춘선 급행", R.drawable.subway_btn_line_icon14_t_xml);
        ResourceMark.put("seoul_tITX", R.drawable.subway_btn_line_icon14_t_xml);
        ResourceMark.put("seoul_t공항철도", R.drawable.subway_btn_line_icon15_t_xml);
        ResourceMark.put("seoul_t공항철도 급행", R.drawable.subway_btn_line_icon15_t_xml);
        ResourceMark.put("seoul_t의정부경전철", R.drawable.subway_btn_line_icon16_t_xml);
        ResourceMark.put("seoul_t수인선", R.drawable.subway_btn_line_icon17_t_xml);
        ResourceMark.put("seoul_t용인에버라인", R.drawable.subway_btn_line_icon18_t_xml);
        ResourceMark.put("seoul_t인천2호선", R.drawable.subway_btn_line_icon19_t_xml);
        ResourceMark.put("seoul_t경강선", R.drawable.subway_btn_line_icon20_t_xml);
        ResourceMark.put("seoul_t우이신설선", R.drawable.subway_btn_line_icon21_t_xml);
        ResourceMark.put("seoul_t서해선", R.drawable.subway_btn_line_icon22_t_xml);
        ResourceMark.put("seoul_t김포도시철도", R.drawable.subway_btn_line_icon23_t_xml);
        ResourceMark.put("seoul_t인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_t_xml);
        ResourceMark.put("seoul_t신림선", R.drawable.subway_btn_line_icon25_t_xml);
        ResourceMark.put("seoul_tGTX-A", R.drawable.subway_btn_line_icon26_xml);


        // Letter c named lines, using _c drawables, completing the five named-line blocks.
        ResourceMark.put("seoul_c분당선", R.drawable.subway_btn_line_icon10_c_xml);
        ResourceMark.put("seoul_c분당선 급행", R.drawable.subway_btn_line_icon10_c_xml);
        ResourceMark.put("seoul_c인천1호선", R.drawable.subway_btn_line_icon11_c_xml);
        ResourceMark.put("seoul_c신분당선", R.drawable.subway_btn_line_icon12_c_xml);
        ResourceMark.put("seoul_c경의선", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c경의선 급행", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c경의선 특급", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c중앙선", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c중앙선 급행", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c경의.중앙선", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c경의.중앙선 급행", R.drawable.subway_btn_line_icon13_c_xml);
        ResourceMark.put("seoul_c경춘선", R.drawable.subway_btn_line_icon14_c_xml);
        ResourceMark.put("seoul_c경춘선 급행", R.drawable.subway_btn_line_icon14_c_xml);
        ResourceMark.put("seoul_cITX", R.drawable.subway_btn_line_icon14_c_xml);
        ResourceMark.put("seoul_c공항철도", R.drawable.subway_btn_line_icon15_c_xml);
        ResourceMark.put("seoul_c공항철도 급행", R.drawable.subway_btn_line_icon15_c_xml);
        ResourceMark.put("seoul_c의정부경전철", R.drawable.subway_btn_line_icon16_c_xml);
        ResourceMark.put("seoul_c수인선", R.drawable.subway_btn_line_icon17_c_xml);
        ResourceMark.put("seoul_c용인에버라인", R.drawable.subway_btn_line_icon18_c_xml);
        ResourceMark.put("seoul_c인천2호선", R.drawable.subway_btn_line_icon19_c_xml);
        ResourceMark.put("seoul_c경강선", R.drawable.subway_btn_line_icon20_c_xml);
        ResourceMark.put("seoul_c우이신설선", R.drawable.subway_btn_line_icon21_c_xml);
        ResourceMark.put("seoul_c서해선", R.drawable.subway_btn_line_icon22_c_xml);
        ResourceMark.put("seoul_c김포도시철도", R.drawable.subway_btn_line_icon23_c_xml);
        ResourceMark.put("seoul_c인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_c_xml);
        ResourceMark.put("seoul_c신림선", R.drawable.subway_btn_line_icon25_c_xml);
        ResourceMark.put("seoul_cGTX-A", R.drawable.subway_btn_line_icon26_xml);


        //부산 마크
        ResourceMark.put("busan_k1호선", R.drawable.subway_btn_busan_line_icon01_xml);
        // Busan 1 to 4 point at the same four busan drawables for every letter. Only 부산-김해경전철 and
        // 동해선 below differ per letter. Busan has no express keys in this map.
        ResourceMark.put("busan_k2호선", R.drawable.subway_btn_busan_line_icon02_xml);
        ResourceMark.put("busan_k3호선", R.drawable.subway_btn_busan_line_icon03_xml);
        ResourceMark.put("busan_k4호선", R.drawable.subway_btn_busan_line_icon04_xml);

        ResourceMark.put("busan_e1호선", R.drawable.subway_btn_busan_line_icon01_xml);
        ResourceMark.put("busan_e2호선", R.drawable.subway_btn_busan_line_icon02_xml);
        ResourceMark.put("busan_e3호선", R.drawable.subway_btn_busan_line_icon03_xml);
        ResourceMark.put("busan_e4호선", R.drawable.subway_btn_busan_line_icon04_xml);

        ResourceMark.put("busan_j1호선", R.drawable.subway_btn_busan_line_icon01_xml);
        ResourceMark.put("busan_j2호선", R.drawable.subway_btn_busan_line_icon02_xml);
        ResourceMark.put("busan_j3호선", R.drawable.subway_btn_busan_line_icon03_xml);
        ResourceMark.put("busan_j4호선", R.drawable.subway_btn_busan_line_icon04_xml);

        ResourceMark.put("busan_t1호선", R.drawable.subway_btn_busan_line_icon01_xml);
        ResourceMark.put("busan_t2호선", R.drawable.subway_btn_busan_line_icon02_xml);
        ResourceMark.put("busan_t3호선", R.drawable.subway_btn_busan_line_icon03_xml);
        ResourceMark.put("busan_t4호선", R.drawable.subway_btn_busan_line_icon04_xml);

        ResourceMark.put("busan_c1호선", R.drawable.subway_btn_busan_line_icon01_xml);
        ResourceMark.put("busan_c2호선", R.drawable.subway_btn_busan_line_icon02_xml);
        ResourceMark.put("busan_c3호선", R.drawable.subway_btn_busan_line_icon03_xml);
        ResourceMark.put("busan_c4호선", R.drawable.subway_btn_busan_line_icon04_xml);

        // 부산-김해경전철 gets one drawable per letter, following the suffix pattern of the Seoul named
        // lines.
        ResourceMark.put("busan_k부산-김해경전철", R.drawable.subway_btn_busan_line_icon05_xml);
        ResourceMark.put("busan_e부산-김해경전철", R.drawable.subway_btn_busan_line_icon05_e_xml);
        ResourceMark.put("busan_j부산-김해경전철", R.drawable.subway_btn_busan_line_icon05_j_xml);
        ResourceMark.put("busan_t부산-김해경전철", R.drawable.subway_btn_busan_line_icon05_t_xml);
        ResourceMark.put("busan_c부산-김해경전철", R.drawable.subway_btn_busan_line_icon05_c_xml);

        // 동해선 follows the same per-letter pattern with icon06.
        ResourceMark.put("busan_k동해선", R.drawable.subway_btn_busan_line_icon06_xml);
        ResourceMark.put("busan_e동해선", R.drawable.subway_btn_busan_line_icon06_e_xml);
        ResourceMark.put("busan_j동해선", R.drawable.subway_btn_busan_line_icon06_j_xml);
        ResourceMark.put("busan_t동해선", R.drawable.subway_btn_busan_line_icon06_t_xml);
        ResourceMark.put("busan_c동해선", R.drawable.subway_btn_busan_line_icon06_c_xml);

        //대구 마크
        ResourceMark.put("daegu_k1호선", R.drawable.subway_btn_daegu_line_icon01_xml);
        // Daegu 1 to 3 each use one drawable that is shared by all five letters.
        ResourceMark.put("daegu_k2호선", R.drawable.subway_btn_daegu_line_icon02_xml);
        ResourceMark.put("daegu_k3호선", R.drawable.subway_btn_daegu_line_icon03_xml);

        ResourceMark.put("daegu_e1호선", R.drawable.subway_btn_daegu_line_icon01_xml);
        ResourceMark.put("daegu_e2호선", R.drawable.subway_btn_daegu_line_icon02_xml);
        ResourceMark.put("daegu_e3호선", R.drawable.subway_btn_daegu_line_icon03_xml);

        ResourceMark.put("daegu_j1호선", R.drawable.subway_btn_daegu_line_icon01_xml);
        ResourceMark.put("daegu_j2호선", R.drawable.subway_btn_daegu_line_icon02_xml);
        ResourceMark.put("daegu_j3호선", R.drawable.subway_btn_daegu_line_icon03_xml);

        ResourceMark.put("daegu_t1호선", R.drawable.subway_btn_daegu_line_icon01_xml);
        ResourceMark.put("daegu_t2호선", R.drawable.subway_btn_daegu_line_icon02_xml);
        ResourceMark.put("daegu_t3호선", R.drawable.subway_btn_daegu_line_icon03_xml);

        ResourceMark.put("daegu_c1호선", R.drawable.subway_btn_daegu_line_icon01_xml);
        ResourceMark.put("daegu_c2호선", R.drawable.subway_btn_daegu_line_icon02_xml);
        ResourceMark.put("daegu_c3호선", R.drawable.subway_btn_daegu_line_icon03_xml);


        //대전 마크
        ResourceMark.put("daejeon_k1호선", R.drawable.subway_btn_daejeon_line_icon01_xml);

        // Daejeon, and Gwangju below, each have only 1호선, keyed for all five letters to a single
        // drawable. Any other line name for these cities has no entry and falls back.
        ResourceMark.put("daejeon_e1호선", R.drawable.subway_btn_daejeon_line_icon01_xml);

        ResourceMark.put("daejeon_j1호선", R.drawable.subway_btn_daejeon_line_icon01_xml);

        ResourceMark.put("daejeon_t1호선", R.drawable.subway_btn_daejeon_line_icon01_xml);

        ResourceMark.put("daejeon_c1호선", R.drawable.subway_btn_daejeon_line_icon01_xml);


        //광주 마크
        ResourceMark.put("gwangju_k1호선", R.drawable.subway_btn_gwangju_line_icon01_xml);

        // The remaining Gwangju letters reuse the k drawable.
        ResourceMark.put("gwangju_e1호선", R.drawable.subway_btn_gwangju_line_icon01_xml);

        ResourceMark.put("gwangju_j1호선", R.drawable.subway_btn_gwangju_line_icon01_xml);

        ResourceMark.put("gwangju_t1호선", R.drawable.subway_btn_gwangju_line_icon01_xml);

        ResourceMark.put("gwangju_c1호선", R.drawable.subway_btn_gwangju_line_icon01_xml);

    }

    static {
        //서울 마크
        Integer k1 = R.drawable.subway_btn_line_icon01_normal;
        // The normal badge map for Seoul numbered lines mirrors ResourceMark's keys but uses the
        // _normal drawables. Each of the nine ids is held in its own local so that the short keys
        // below can reuse it.
        ResourceNormalMark.put("seoul_k1호선", k1);
        ResourceNormalMark.put("seoul_k1호선 급행", k1);
        Integer k2 = R.drawable.subway_btn_line_icon02_normal;
        ResourceNormalMark.put("seoul_k2호선", k2);
        Integer k3 = R.drawable.subway_btn_line_icon03_normal;
        ResourceNormalMark.put("seoul_k3호선", k3);
        Integer k4 = R.drawable.subway_btn_line_icon04_normal;
        ResourceNormalMark.put("seoul_k4호선", k4);
        ResourceNormalMark.put("seoul_k4호선 급행", k4);
        Integer k5 = R.drawable.subway_btn_line_icon05_normal;
        ResourceNormalMark.put("seoul_k5호선", k5);
        Integer k6 = R.drawable.subway_btn_line_icon06_normal;
        ResourceNormalMark.put("seoul_k6호선", k6);
        Integer k7 = R.drawable.subway_btn_line_icon07_normal;
        ResourceNormalMark.put("seoul_k7호선", k7);
        Integer k8 = R.drawable.subway_btn_line_icon08_normal;
        ResourceNormalMark.put("seoul_k8호선", k8);
        Integer k9 = R.drawable.subway_btn_line_icon09_normal;
        ResourceNormalMark.put("seoul_k9호선", k9);
        ResourceNormalMark.put("seoul_k9호선 급행", k9);

        // Short keys without 호선, such as "seoul_k1" or "seoul_k9 급행", map to the same ids as the
        // full keys, so getLineMarkResourceNormal accepts either spelling. ResourceMark has no
        // short keys, so getLineMarkResource given "seoul_k" and "2" returns its fallback badge
        // instead.
        ResourceNormalMark.put("seoul_k1", k1);
        ResourceNormalMark.put("seoul_k1 급행", k1);
        ResourceNormalMark.put("seoul_k2", k2);
        ResourceNormalMark.put("seoul_k3", k3);
        ResourceNormalMark.put("seoul_k4", k4);
        ResourceNormalMark.put("seoul_k4 급행", k4);
        ResourceNormalMark.put("seoul_k5", k5);
        ResourceNormalMark.put("seoul_k6", k6);
        ResourceNormalMark.put("seoul_k7", k7);
        ResourceNormalMark.put("seoul_k8", k8);
        ResourceNormalMark.put("seoul_k9", k9);
        ResourceNormalMark.put("seoul_k9 급행", k9);


        // Letter e, with locals whose values equal the k locals. Numbered normal badges do not
        // vary by letter.
        Integer e1 = R.drawable.subway_btn_line_icon01_normal;
        ResourceNormalMark.put("seoul_e1호선", e1);
        ResourceNormalMark.put("seoul_e1호선 급행", e1);
        Integer e2 = R.drawable.subway_btn_line_icon02_normal;
        ResourceNormalMark.put("seoul_e2호선", e2);
        Integer e3 = R.drawable.subway_btn_line_icon03_normal;
        ResourceNormalMark.put("seoul_e3호선", e3);
        Integer e4 = R.drawable.subway_btn_line_icon04_normal;
        ResourceNormalMark.put("seoul_e4호선", e4);
        ResourceNormalMark.put("seoul_e4호선 급행", e4);
        Integer e5 = R.drawable.subway_btn_line_icon05_normal;
        ResourceNormalMark.put("seoul_e5호선", e5);
        Integer e6 = R.drawable.subway_btn_line_icon06_normal;
        ResourceNormalMark.put("seoul_e6호선", e6);
        Integer e7 = R.drawable.subway_btn_line_icon07_normal;
        ResourceNormalMark.put("seoul_e7호선", e7);
        Integer e8 = R.drawable.subway_btn_line_icon08_normal;
        ResourceNormalMark.put("seoul_e8호선", e8);
        Integer e9 = R.drawable.subway_btn_line_icon09_normal;
        ResourceNormalMark.put("seoul_e9호선", e9);
        ResourceNormalMark.put("seoul_e9호선 급행", e9);

        // Short e keys, the same shape as the k short keys, including express for 1, 4 and 9.
        ResourceNormalMark.put("seoul_e1", e1);
        ResourceNormalMark.put("seoul_e1 급행", e1);
        ResourceNormalMark.put("seoul_e2", e2);
        ResourceNormalMark.put("seoul_e3", e3);
        ResourceNormalMark.put("seoul_e4", e4);
        ResourceNormalMark.put("seoul_e4 급행", e4);
        ResourceNormalMark.put("seoul_e5", e5);
        ResourceNormalMark.put("seoul_e6", e6);
        ResourceNormalMark.put("seoul_e7", e7);
        ResourceNormalMark.put("seoul_e8", e8);
        ResourceNormalMark.put("seoul_e9", e9);
        ResourceNormalMark.put("seoul_e9 급행", e9);


        // Letter j: full keys here, then short keys built from the same locals, following the k
        // pattern exactly.
        Integer j1 = R.drawable.subway_btn_line_icon01_normal;
        ResourceNormalMark.put("seoul_j1호선", j1);
        ResourceNormalMark.put("seoul_j1호선 급행", j1);
        Integer j2 = R.drawable.subway_btn_line_icon02_normal;
        ResourceNormalMark.put("seoul_j2호선", j2);
        Integer j3 = R.drawable.subway_btn_line_icon03_normal;
        ResourceNormalMark.put("seoul_j3호선", j3);
        Integer j4 = R.drawable.subway_btn_line_icon04_normal;
        ResourceNormalMark.put("seoul_j4호선", j4);
        ResourceNormalMark.put("seoul_j4호선 급행", j4);
        Integer j5 = R.drawable.subway_btn_line_icon05_normal;
        ResourceNormalMark.put("seoul_j5호선", j5);
        Integer j6 = R.drawable.subway_btn_line_icon06_normal;
        ResourceNormalMark.put("seoul_j6호선", j6);
        Integer j7 = R.drawable.subway_btn_line_icon07_normal;
        ResourceNormalMark.put("seoul_j7호선", j7);
        Integer j8 = R.drawable.subway_btn_line_icon08_normal;
        ResourceNormalMark.put("seoul_j8호선", j8);
        Integer j9 = R.drawable.subway_btn_line_icon09_normal;
        ResourceNormalMark.put("seoul_j9호선", j9);
        ResourceNormalMark.put("seoul_j9호선 급행", j9);

        ResourceNormalMark.put("seoul_j1", j1);
        ResourceNormalMark.put("seoul_j1 급행", j1);
        ResourceNormalMark.put("seoul_j2", j2);
        ResourceNormalMark.put("seoul_j3", j3);
        ResourceNormalMark.put("seoul_j4", j4);
        ResourceNormalMark.put("seoul_j4 급행", j4);
        ResourceNormalMark.put("seoul_j5", j5);
        ResourceNormalMark.put("seoul_j6", j6);
        ResourceNormalMark.put("seoul_j7", j7);
        ResourceNormalMark.put("seoul_j8", j8);
        ResourceNormalMark.put("seoul_j9", j9);
        ResourceNormalMark.put("seoul_j9 급행", j9);

        // Letter t: full keys, then short keys, built the same way as for k and j.
        Integer t1 = R.drawable.subway_btn_line_icon01_normal;
        ResourceNormalMark.put("seoul_t1호선", t1);
        ResourceNormalMark.put("seoul_t1호선 급행", t1);
        Integer t2 = R.drawable.subway_btn_line_icon02_normal;
        ResourceNormalMark.put("seoul_t2호선", t2);
        Integer t3 = R.drawable.subway_btn_line_icon03_normal;
        ResourceNormalMark.put("seoul_t3호선", t3);
        Integer t4 = R.drawable.subway_btn_line_icon04_normal;
        ResourceNormalMark.put("seoul_t4호선", t4);
        ResourceNormalMark.put("seoul_t4호선 급행", t4);
        Integer t5 = R.drawable.subway_btn_line_icon05_normal;
        ResourceNormalMark.put("seoul_t5호선", t5);
        Integer t6 = R.drawable.subway_btn_line_icon06_normal;
        ResourceNormalMark.put("seoul_t6호선", t6);
        Integer t7 = R.drawable.subway_btn_line_icon07_normal;
        ResourceNormalMark.put("seoul_t7호선", t7);
        Integer t8 = R.drawable.subway_btn_line_icon08_normal;
        ResourceNormalMark.put("seoul_t8호선", t8);
        Integer t9 = R.drawable.subway_btn_line_icon09_normal;
        ResourceNormalMark.put("seoul_t9호선", t9);
        ResourceNormalMark.put("seoul_t9호선 급행", t9);

        ResourceNormalMark.put("seoul_t1", t1);
        ResourceNormalMark.put("seoul_t1 급행", t1);
        ResourceNormalMark.put("seoul_t2", t2);
        ResourceNormalMark.put("seoul_t3", t3);
        ResourceNormalMark.put("seoul_t4", t4);
        ResourceNormalMark.put("seoul_t4 급행", t4);
        ResourceNormalMark.put("seoul_t5", t5);
        ResourceNormalMark.put("seoul_t6", t6);
        ResourceNormalMark.put("seoul_t7", t7);
        ResourceNormalMark.put("seoul_t8", t8);
        ResourceNormalMark.put("seoul_t9", t9);
        ResourceNormalMark.put("seoul_t9 급행", t9);


        // Letter c: full keys, then short keys, completing the Seoul numbered normal badges for
        // all five letters.
        Integer c1 = R.drawable.subway_btn_line_icon01_normal;
        ResourceNormalMark.put("seoul_c1호선", c1);
        ResourceNormalMark.put("seoul_c1호선 급행", c1);
        Integer c2 = R.drawable.subway_btn_line_icon02_normal;
        ResourceNormalMark.put("seoul_c2호선", c2);
        Integer c3 = R.drawable.subway_btn_line_icon03_normal;
        ResourceNormalMark.put("seoul_c3호선", c3);
        Integer c4 = R.drawable.subway_btn_line_icon04_normal;
        ResourceNormalMark.put("seoul_c4호선", c4);
        ResourceNormalMark.put("seoul_c4호선 급행", c4);
        Integer c5 = R.drawable.subway_btn_line_icon05_normal;
        ResourceNormalMark.put("seoul_c5호선", c5);
        Integer c6 = R.drawable.subway_btn_line_icon06_normal;
        ResourceNormalMark.put("seoul_c6호선", c6);
        Integer c7 = R.drawable.subway_btn_line_icon07_normal;
        ResourceNormalMark.put("seoul_c7호선", c7);
        Integer c8 = R.drawable.subway_btn_line_icon08_normal;
        ResourceNormalMark.put("seoul_c8호선", c8);
        Integer c9 = R.drawable.subway_btn_line_icon09_normal;
        ResourceNormalMark.put("seoul_c9호선", c9);
        ResourceNormalMark.put("seoul_c9호선 급행", c9);

        ResourceNormalMark.put("seoul_c1", c1);
        ResourceNormalMark.put("seoul_c1 급행", c1);
        ResourceNormalMark.put("seoul_c2", c2);
        ResourceNormalMark.put("seoul_c3", c3);
        ResourceNormalMark.put("seoul_c4", c4);
        ResourceNormalMark.put("seoul_c4 급행", c4);
        ResourceNormalMark.put("seoul_c5", c5);
        ResourceNormalMark.put("seoul_c6", c6);
        ResourceNormalMark.put("seoul_c7", c7);
        ResourceNormalMark.put("seoul_c8", c8);
        ResourceNormalMark.put("seoul_c9", c9);
        ResourceNormalMark.put("seoul_c9 급행", c9);

        // Named Seoul lines in the normal map follow ResourceMark's layout. Letter k uses
        // unsuffixed drawables and the other letters use _e, _j, _t or _c variants, except GTX-A,
        // which is unsuffixed for all. Named lines have no short keys, so the full line name is
        // required.
        ResourceNormalMark.put("seoul_k분당선", R.drawable.subway_btn_line_icon10_normal);
        ResourceNormalMark.put("seoul_k분당선 급행", R.drawable.subway_btn_line_icon10_normal);
        ResourceNormalMark.put("seoul_k인천1호선", R.drawable.subway_btn_line_icon11_normal);
        ResourceNormalMark.put("seoul_k신분당선", R.drawable.subway_btn_line_icon12_normal);
        ResourceNormalMark.put("seoul_k경의선", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k경의선 급행", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k경의선 특급", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k중앙선", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k중앙선 급행", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k경의.중앙선", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k경의.중앙선 급행", R.drawable.subway_btn_line_icon13_normal);
        ResourceNormalMark.put("seoul_k경춘선", R.drawable.subway_btn_line_icon14_normal);
        ResourceNormalMark.put("seoul_k경춘선 급행", R.drawable.subway_btn_line_icon14_normal);
        ResourceNormalMark.put("seoul_kITX", R.drawable.subway_btn_line_icon14_normal);
        ResourceNormalMark.put("seoul_k공항철도", R.drawable.subway_btn_line_icon15_normal);
        ResourceNormalMark.put("seoul_k공항철도 급행", R.drawable.subway_btn_line_icon15_normal);
        ResourceNormalMark.put("seoul_k의정부경전철", R.drawable.subway_btn_line_icon16_normal);
        ResourceNormalMark.put("seoul_k수인선", R.drawable.subway_btn_line_icon17_normal);
        ResourceNormalMark.put("seoul_k용인에버라인", R.drawable.subway_btn_line_icon18_normal);
        ResourceNormalMark.put("seoul_k인천2호선", R.drawable.subway_btn_line_icon19_normal);
        ResourceNormalMark.put("seoul_k경강선", R.drawable.subway_btn_line_icon20_normal);
        ResourceNormalMark.put("seoul_k우이신설선", R.drawable.subway_btn_line_icon21_normal);
        ResourceNormalMark.put("seoul_k서해선", R.drawable.subway_btn_line_icon22_normal);
        ResourceNormalMark.put("seoul_k김포도시철도", R.drawable.subway_btn_line_icon23_normal);
        ResourceNormalMark.put("seoul_k인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_normal);
        ResourceNormalMark.put("seoul_k신림선", R.drawable.subway_btn_line_icon25_normal);
        ResourceNormalMark.put("seoul_kGTX-A", R.drawable.subway_btn_line_icon26_normal);

        ResourceNormalMark.put("seoul_e분당선", R.drawable.subway_btn_line_icon10_e_normal);
        ResourceNormalMark.put("seoul_e분당선 급행", R.drawable.subway_btn_line_icon10_e_normal);
        ResourceNormalMark.put("seoul_e인천1호선", R.drawable.subway_btn_line_icon11_e_normal);
        ResourceNormalMark.put("seoul_e신분당선", R.drawable.subway_btn_line_icon12_e_normal);
        ResourceNormalMark.put("seoul_e경의선", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e경의선 급행", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e경의선 특급", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e중앙선", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e중앙선 급행", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e경의.중앙선", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e경의.중앙선 급행", R.drawable.subway_btn_line_icon13_e_normal);
        ResourceNormalMark.put("seoul_e경춘선", R.drawable.subway_btn_line_icon14_e_normal);
        ResourceNormalMark.put("seoul_e경춘선 급행", R.drawable.subway_btn_line_icon14_e_normal);
        ResourceNormalMark.put("seoul_eITX", R.drawable.subway_btn_line_icon14_e_normal);
        ResourceNormalMark.put("seoul_e공항철도", R.drawable.subway_btn_line_icon15_e_normal);
        ResourceNormalMark.put("seoul_e공항철도 급행", R.drawable.subway_btn_line_icon15_e_normal);
        ResourceNormalMark.put("seoul_e의정부경전철", R.drawable.subway_btn_line_icon16_e_normal);
        ResourceNormalMark.put("seoul_e수인선", R.drawable.subway_btn_line_icon17_e_normal);
        ResourceNormalMark.put("seoul_e용인에버라인", R.drawable.subway_btn_line_icon18_e_normal);
        ResourceNormalMark.put("seoul_e인천2호선", R.drawable.subway_btn_line_icon19_e_normal);
        ResourceNormalMark.put("seoul_e경강선", R.drawable.subway_btn_line_icon20_e_normal);
        ResourceNormalMark.put("seoul_e우이신설선", R.drawable.subway_btn_line_icon21_e_normal);
        ResourceNormalMark.put("seoul_e서해선", R.drawable.subway_btn_line_icon22_e_normal);
        ResourceNormalMark.put("seoul_e김포도시철도", R.drawable.subway_btn_line_icon23_e_normal);
        ResourceNormalMark.put("seoul_e인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_e_normal);
        ResourceNormalMark.put("seoul_e신림선", R.drawable.subway_btn_line_icon25_e_normal);
        // GTX-A again uses the unsuffixed normal drawable for letter e, as it does for every
        // letter.
        ResourceNormalMark.put("seoul_eGTX-A", R.drawable.subway_btn_line_icon26_normal);

        ResourceNormalMark.put("seoul_j분당선", R.drawable.subway_btn_line_icon10_j_normal);
        ResourceNormalMark.put("seoul_j분당선 급행", R.drawable.subway_btn_line_icon10_j_normal);
        ResourceNormalMark.put("seoul_j인천1호선", R.drawable.subway_btn_line_icon11_j_normal);
        ResourceNormalMark.put("seoul_j신분당선", R.drawable.subway_btn_line_icon12_j_normal);
        ResourceNormalMark.put("seoul_j경의선", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j경의선 급행", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j경의선 특급", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j중앙선", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j중앙선 급행", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j경의.중앙선", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j경의.중앙선 급행", R.drawable.subway_btn_line_icon13_j_normal);
        ResourceNormalMark.put("seoul_j경춘선", R.drawable.subway_btn_line_icon14_j_normal);
        ResourceNormalMark.put("seoul_j경춘선 급행", R.drawable.subway_btn_line_icon14_j_normal);
        ResourceNormalMark.put("seoul_jITX", R.drawable.subway_btn_line_icon14_j_normal);
        ResourceNormalMark.put("seoul_j공항철도", R.drawable.subway_btn_line_icon15_j_normal);
        ResourceNormalMark.put("seoul_j공항철도 급행", R.drawable.subway_btn_line_icon15_j_normal);
        ResourceNormalMark.put("seoul_j의정부경전철", R.drawable.subway_btn_line_icon16_j_normal);
        ResourceNormalMark.put("seoul_j수인선", R.drawable.subway_btn_line_icon17_j_normal);
        ResourceNormalMark.put("seoul_j용인에버라인", R.drawable.subway_btn_line_icon18_j_normal);
        ResourceNormalMark.put("seoul_j인천2호선", R.drawable.subway_btn_line_icon19_j_normal);
        ResourceNormalMark.put("seoul_j경강선", R.drawable.subway_btn_line_icon20_j_normal);
        ResourceNormalMark.put("seoul_j우이신설선", R.drawable.subway_btn_line_icon21_j_normal);
        ResourceNormalMark.put("seoul_j서해선", R.drawable.subway_btn_line_icon22_j_normal);
        ResourceNormalMark.put("seoul_j김포도시철도", R.drawable.subway_btn_line_icon23_j_normal);
        ResourceNormalMark.put("seoul_j인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_j_normal);
        ResourceNormalMark.put("seoul_j신림선", R.drawable.subway_btn_line_icon25_j_normal);
        ResourceNormalMark.put("seoul_jGTX-A", R.drawable.subway_btn_line_icon26_normal);

        ResourceNormalMark.put("seoul_t분당선", R.drawable.subway_btn_line_icon10_t_normal);
        ResourceNormalMark.put("seoul_t분당선 급행", R.drawable.subway_btn_line_icon10_t_normal);
        ResourceNormalMark.put("seoul_t인천1호선", R.drawable.subway_btn_line_icon11_t_normal);
        ResourceNormalMark.put("seoul_t신분당선", R.drawable.subway_btn_line_icon12_t_normal);
        ResourceNormalMark.put("seoul_t경의선", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t경의선 급행", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t경의선 특급", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t중앙선", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t중앙선 급행", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t경의.중앙선", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t경의.중앙선 급행", R.drawable.subway_btn_line_icon13_t_normal);
        ResourceNormalMark.put("seoul_t경춘선", R.drawable.subway_btn_line_icon14_t_normal);
        ResourceNormalMark.put("seoul_t경춘선 급행", R.drawable.subway_btn_line_icon14_t_normal);
        ResourceNormalMark.put("seoul_tITX", R.drawable.subway_btn_line_icon14_t_normal);
        ResourceNormalMark.put("seoul_t공항철도", R.drawable.subway_btn_line_icon15_t_normal);
        ResourceNormalMark.put("seoul_t공항철도 급행", R.drawable.subway_btn_line_icon15_t_normal);
        ResourceNormalMark.put("seoul_t의정부경전철", R.drawable.subway_btn_line_icon16_t_normal);
        ResourceNormalMark.put("seoul_t수인선", R.drawable.subway_btn_line_icon17_t_normal);
        ResourceNormalMark.put("seoul_t용인에버라인", R.drawable.subway_btn_line_icon18_t_normal);
        ResourceNormalMark.put("seoul_t인천2호선", R.drawable.subway_btn_line_icon19_t_normal);
        ResourceNormalMark.put("seoul_t경강선", R.drawable.subway_btn_line_icon20_t_normal);
        ResourceNormalMark.put("seoul_t우이신설선", R.drawable.subway_btn_line_icon21_t_normal);
        ResourceNormalMark.put("seoul_t서해선", R.drawable.subway_btn_line_icon22_t_normal);
        ResourceNormalMark.put("seoul_t김포도시철도", R.drawable.subway_btn_line_icon23_t_normal);
        ResourceNormalMark.put("seoul_t인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_t_normal);
        ResourceNormalMark.put("seoul_t신림선", R.drawable.subway_btn_line_icon25_t_normal);
        ResourceNormalMark.put("seoul_tGTX-A", R.drawable.subway_btn_line_icon26_normal);

        ResourceNormalMark.put("seoul_c분당선", R.drawable.subway_btn_line_icon10_c_normal);
        ResourceNormalMark.put("seoul_c분당선 급행", R.drawable.subway_btn_line_icon10_c_normal);
        ResourceNormalMark.put("seoul_c인천1호선", R.drawable.subway_btn_line_icon11_c_normal);
        ResourceNormalMark.put("seoul_c신분당선", R.drawable.subway_btn_line_icon12_c_normal);
        ResourceNormalMark.put("seoul_c경의선", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c경의선 급행", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c경의선 특급", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c중앙선", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c중앙선 급행", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c경의.중앙선", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c경의.중앙선 급행", R.drawable.subway_btn_line_icon13_c_normal);
        ResourceNormalMark.put("seoul_c경춘선", R.drawable.subway_btn_line_icon14_c_normal);
        ResourceNormalMark.put("seoul_c경춘선 급행", R.drawable.subway_btn_line_icon14_c_normal);
        ResourceNormalMark.put("seoul_cITX", R.drawable.subway_btn_line_icon14_c_normal);
        ResourceNormalMark.put("seoul_c공항철도", R.drawable.subway_btn_line_icon15_c_normal);
        ResourceNormalMark.put("seoul_c공항철도 급행", R.drawable.subway_btn_line_icon15_c_normal);
        ResourceNormalMark.put("seoul_c의정부경전철", R.drawable.subway_btn_line_icon16_c_normal);
        ResourceNormalMark.put("seoul_c수인선", R.drawable.subway_btn_line_icon17_c_normal);
        ResourceNormalMark.put("seoul_c용인에버라인", R.drawable.subway_btn_line_icon18_c_normal);
        ResourceNormalMark.put("seoul_c인천2호선", R.drawable.subway_btn_line_icon19_c_normal);
        ResourceNormalMark.put("seoul_c경강선", R.drawable.subway_btn_line_icon20_c_normal);
        ResourceNormalMark.put("seoul_c우이신설선", R.drawable.subway_btn_line_icon21_c_normal);
        ResourceNormalMark.put("seoul_c서해선", R.drawable.subway_btn_line_icon22_c_normal);
        ResourceNormalMark.put("seoul_c김포도시철도", R.drawable.subway_btn_line_icon23_c_normal);
        ResourceNormalMark.put("seoul_c인천공항 자기부상철도", R.drawable.subway_btn_line_icon24_c_normal);
        ResourceNormalMark.put("seoul_c신림선", R.drawable.subway_btn_line_icon25_c_normal);
        ResourceNormalMark.put("seoul_cGTX-A", R.drawable.subway_btn_line_icon26_normal);


        //부산 마크
        Integer busan_line01_normal_icon = R.drawable.subway_btn_line_icon01_busan_normal;
        ResourceNormalMark.put("busan_k1호선", busan_line01_normal_icon);
        Integer busan_line02_normal_icon = R.drawable.subway_btn_line_icon02_busan_normal;
        ResourceNormalMark.put("busan_k2호선", busan_line02_normal_icon);
        Integer busan_line03_normal_icon = R.drawable.subway_btn_line_icon03_busan_normal;
        ResourceNormalMark.put("busan_k3호선", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_k4호선", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_e1호선", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_e2호선", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_e3호선", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_e4호선", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_j1호선", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_j2호선", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_j3호선", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_j4호선", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_t1호선", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_t2호선", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_t3호선", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_t4호선", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_c1호선", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_c2호선", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_c3호선", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_c4호선", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_k1", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_k2", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_k3", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_k4", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_e1", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_e2", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_e3", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_e4", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_j1", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_j2", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_j3", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_j4", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_t1", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_t2", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_t3", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_t4", R.drawable.subway_btn_line_icon04_busan_normal);

        ResourceNormalMark.put("busan_c1", busan_line01_normal_icon);
        ResourceNormalMark.put("busan_c2", busan_line02_normal_icon);
        ResourceNormalMark.put("busan_c3", busan_line03_normal_icon);
        ResourceNormalMark.put("busan_c4", R.drawable.subway_btn_line_icon04_busan_normal);

        // 부산-김해경전철 normal badges differ per letter, with _e, _j, _t and _c variants of the busan
        // icon05 drawable.
        ResourceNormalMark.put("busan_k부산-김해경전철", R.drawable.subway_btn_line_icon05_busan_normal);
        ResourceNormalMark.put("busan_e부산-김해경전철", R.drawable.subway_btn_line_icon05_busan_e_normal);
        ResourceNormalMark.put("busan_j부산-김해경전철", R.drawable.subway_btn_line_icon05_busan_j_normal);
        ResourceNormalMark.put("busan_t부산-김해경전철", R.drawable.subway_btn_line_icon05_busan_t_normal);
        ResourceNormalMark.put("busan_c부산-김해경전철", R.drawable.subway_btn_line_icon05_busan_c_normal);

        // 동해선 normal badges also differ per letter, using icon06.
        ResourceNormalMark.put("busan_k동해선", R.drawable.subway_btn_line_icon06_busan_normal);
        ResourceNormalMark.put("busan_e동해선", R.drawable.subway_btn_line_icon06_busan_e_normal);
        ResourceNormalMark.put("busan_j동해선", R.drawable.subway_btn_line_icon06_busan_j_normal);
        ResourceNormalMark.put("busan_t동해선", R.drawable.subway_btn_line_icon06_busan_t_normal);
        ResourceNormalMark.put("busan_c동해선", R.drawable.subway_btn_line_icon06_busan_c_normal);

        //대구 마크
        ResourceNormalMark.put("daegu_k1호선", R.drawable.subway_btn_line_icon01_daegu_normal);
        // Daegu 1 to 3 full keys for all letters, one drawable per line.
        ResourceNormalMark.put("daegu_k2호선", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_k3호선", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_e1호선", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_e2호선", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_e3호선", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_j1호선", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_j2호선", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_j3호선", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_t1호선", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_t2호선", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_t3호선", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_c1호선", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_c2호선", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_c3호선", R.drawable.subway_btn_line_icon03_daegu_normal);

        // Daegu short keys, e.g. "daegu_e3", map to the same drawables as the full keys.
        ResourceNormalMark.put("daegu_k1", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_k2", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_k3", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_e1", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_e2", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_e3", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_j1", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_j2", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_j3", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_t1", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_t2", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_t3", R.drawable.subway_btn_line_icon03_daegu_normal);

        ResourceNormalMark.put("daegu_c1", R.drawable.subway_btn_line_icon01_daegu_normal);
        ResourceNormalMark.put("daegu_c2", R.drawable.subway_btn_line_icon02_daegu_normal);
        ResourceNormalMark.put("daegu_c3", R.drawable.subway_btn_line_icon03_daegu_normal);

        //대전 마크
        ResourceNormalMark.put("daejeon_k1호선", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_e1호선", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_j1호선", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_t1호선", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_c1호선", R.drawable.subway_btn_line_icon01_daejeon_normal);


        ResourceNormalMark.put("daejeon_k1", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_e1", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_j1", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_t1", R.drawable.subway_btn_line_icon01_daejeon_normal);

        ResourceNormalMark.put("daejeon_c1", R.drawable.subway_btn_line_icon01_daejeon_normal);


        //광주 마크
        ResourceNormalMark.put("gwangju_k1호선", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_e1호선", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_j1호선", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_t1호선", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_c1호선", R.drawable.subway_btn_line_icon01_gwangju_normal);


        ResourceNormalMark.put("gwangju_k1", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_e1", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_j1", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_t1", R.drawable.subway_btn_line_icon01_gwangju_normal);

        ResourceNormalMark.put("gwangju_c1", R.drawable.subway_btn_line_icon01_gwangju_normal);

    }

    static {
        //서울 색
        ResourceColor.put("seoul1호선", 0xFF3F3F98);
        // Colors are int literals stored as Integer, and each express variant shares its base
        // line's value. There is one entry per line name, not per letter, because
        // getLineColorResource strips the letter before the lookup.
        ResourceColor.put("seoul1호선 급행", 0xFF3F3F98);
        ResourceColor.put("seoul2호선", 0xFF00A34A);
        ResourceColor.put("seoul3호선", 0xFFEC822E);
        ResourceColor.put("seoul4호선", 0xFF00AEEE);
        ResourceColor.put("seoul4호선 급행", 0xFF00AEEE);
        ResourceColor.put("seoul5호선", 0xFF793FA7);
        ResourceColor.put("seoul6호선", 0xFFB07D2A);
        ResourceColor.put("seoul7호선", 0xFF72A143);
        ResourceColor.put("seoul8호선", 0xFFC74A6F);
        ResourceColor.put("seoul9호선", 0xFFDDA42B);
        ResourceColor.put("seoul9호선 급행", 0xFFDDA42B);

        // Seoul named-line colors. The 경의선, 중앙선 and 경의.중앙선 family shares one value, and 경춘선 shares
        // its value with ITX, matching how ResourceMark groups their badges.
        ResourceColor.put("seoul분당선", 0xFFFFD200);
        ResourceColor.put("seoul분당선 급행", 0xFFFFD200);
        ResourceColor.put("seoul인천1호선", 0xFF599AD4);
        ResourceColor.put("seoul인천2호선", 0xFFD8721F);
        ResourceColor.put("seoul신분당선", 0xFFC73849);
        ResourceColor.put("seoul경의선", 0xFF36B89B);
        ResourceColor.put("seoul경의선 급행", 0xFF36B89B);
        ResourceColor.put("seoul경의선 특급", 0xFF36B89B);
        ResourceColor.put("seoul중앙선", 0xFF36B89B);
        ResourceColor.put("seoul중앙선 급행", 0xFF36B89B);
        ResourceColor.put("seoul경의.중앙선", 0xFF36B89B);
        ResourceColor.put("seoul경의.중앙선 급행", 0xFF36B89B);
        ResourceColor.put("seoul경춘선", 0xFF48ABA3);
        ResourceColor.put("seoul경춘선 급행", 0xFF48ABA3);
        // ITX is keyed by its bare name, so a line reported as "ITX" gets the same color as 경춘선.
        ResourceColor.put("seoulITX", 0xFF48ABA3);
        ResourceColor.put("seoul공항철도", 0xFF25BCC9);
        ResourceColor.put("seoul공항철도 급행", 0xFF25BCC9);
        ResourceColor.put("seoul의정부경전철", 0xFFD67F31);
        ResourceColor.put("seoul수인선", 0xFFD9B923);
        ResourceColor.put("seoul용인에버라인", 0xFF4CA97E);
        ResourceColor.put("seoul경강선", 0xFF0073DF);
        ResourceColor.put("seoul우이신설선", 0xFFB2D01A);
        ResourceColor.put("seoul서해선", 0xFF8EC31F);
        ResourceColor.put("seoul김포도시철도", 0xFFA78322);
        ResourceColor.put("seoul인천공항 자기부상철도", 0xFFEF8F4C);
        ResourceColor.put("seoul신림선", 0xFF6789CA);
        ResourceColor.put("seoulGTX-A", 0xFF98618F);

        //부산 색
        ResourceColor.put("busan1호선", 0xFFEC822E);
        // Busan colors, including 부산-김해경전철 and 동해선. No short keys exist in this map, so getLine()
        // must return the full name, such as "2호선", to match.
        ResourceColor.put("busan2호선", 0xFF00A34A);
        ResourceColor.put("busan3호선", 0xFFB07D2A);
        ResourceColor.put("busan4호선", 0xFF599AD4);
        ResourceColor.put("busan부산-김해경전철", 0xFF793FA7);
        ResourceColor.put("busan동해선", 0xFF1267A6);

        //대구 색
        ResourceColor.put("daegu1호선", 0xFFEC822E);
        // Daegu has three color keys. Daejeon and Gwangju below each have one, for 1호선.
        ResourceColor.put("daegu2호선", 0xFF00A34A);
        ResourceColor.put("daegu3호선", 0xFFFBB300);

        //대전 색
        ResourceColor.put("daejeon1호선", 0xFF00A34A);

        // 광주 색
        ResourceColor.put("gwangju1호선", 0xFF00A34A);

    }

    /**
     * No per-instance work is needed because all state lives in the static maps.
     */
    public JLineMarks() {
        super();
    }


    /**
     * Builds the key by plain concatenation, so cityLineFormat must already end with the letter.
     * For example, "seoul_e" plus "분당선 급행" gives "seoul_e분당선 급행" and the _e icon10 drawable. A key
     * with no entry, or any other exception, returns the 1호선 badge. The caller therefore receives
     * the same id for a real 1호선 and for a failed lookup.
     */
    public static Integer getLineMarkResource(String cityLineFormat, JihachulData jihachul) {

        // Holds the map value, which is null when the key is absent.
        Integer markResource;

        try {
            // HashMap.get returns null for an absent key, and the Integer carries that null into
            // the comparison below.
            markResource = ResourceMark.get(cityLineFormat + jihachul.getLine());
            // Comparing the Integer with 0 unboxes it, so an absent key throws
            // NullPointerException here and goes to the catch block. Android resource ids are
            // nonzero, so the 0 branch itself triggers only if a 0 value is put into the map.
            if (markResource == 0) {
                return R.drawable.subway_btn_line_icon01_xml;
            }
        } catch (Exception e) {
            // Logs the exact key that failed, which shows which line name is missing from
            // ResourceMark. The stack trace follows on standard error.
            Log.d("JLineMarks", cityLineFormat + jihachul.getLine());
            e.printStackTrace();
            // Same fallback as the 0 branch, so both failure paths return one id.
            return R.drawable.subway_btn_line_icon01_xml;
        }

        // Reached only with a non-null, nonzero id from the map.
        return markResource;

    }

    public static Integer getLineMarkResourceNormal(String cityLineFormat, JihachulData jihachul) {

        Integer markResource;

        try {
            // An absent key gives null, and the comparison that follows throws, sending control to
            // the catch block.
            markResource = ResourceNormalMark.get(cityLineFormat + jihachul.getLine());
            if (markResource == 0) {
                return R.drawable.subway_btn_line_icon01_normal;
            }
        } catch (Exception e) {
            // Logs the failing key before falling back, the same as in the other badge lookups.
            Log.d("JLineMarks", cityLineFormat + jihachul.getLine());
            e.printStackTrace();
            return R.drawable.subway_btn_line_icon01_normal;
        }

        return markResource;

    }

    public static Integer getLineMarkResourceNormal(String cityLineFormat, String jihachul_line) {

        Integer markResource;

        try {
            // Concatenating a null jihachul_line yields the text "null", so the key is simply
            // absent and the lookup falls back instead of failing earlier.
            markResource = ResourceNormalMark.get(cityLineFormat + jihachul_line);
            // Unboxing in this comparison turns a missing entry into a NullPointerException, which
            // the catch below handles.
            if (markResource == 0) {
                return R.drawable.subway_btn_line_icon01_normal;
            }
        } catch (Exception e) {
            Log.d("JLineMarks", cityLineFormat + jihachul_line);
            e.printStackTrace();
            return R.drawable.subway_btn_line_icon01_normal;
        }

        return markResource;

    }

    /**
     * Returns the color for the city named before the first underscore of cityLineFormat, joined
     * with the line from JihachulData. For "seoul_k" and "2호선" the key is "seoul2호선" and the
     * result is 0xFF00A34A. On a missing key or any other exception it returns 0xFF3F3F98, the
     * value also stored for seoul1호선.
     */
    public static Integer getLineColorResource(String cityLineFormat, JihachulData jihachul) {
        // Holds the color read from ResourceColor, or null when the key is absent.
        Integer markResource;
        try {
            // Splitting on "_" drops the letter: "busan_c" gives "busan" and "c", so every letter
            // variant of a city reads the same color keys. A prefix without an underscore is used
            // whole as the city part.
            String formatStr[] = cityLineFormat.split("_");
            // Only the first split element is used. Any exception here, such as a null
            // cityLineFormat or an index out of range, returns the default color.
            markResource = ResourceColor.get(formatStr[0] + jihachul.getLine());
            // A missing key makes the unboxing in this comparison throw. No stored color is 0, so
            // current entries never reach this branch itself.
            if (markResource == 0) {
                return 0xFF3F3F98;
            }
        } catch (Exception e) {
            // Unlike the badge lookups, this catch logs no key and prints only the stack trace.
            e.printStackTrace();
            return 0xFF3F3F98;
        }
        // Returned as Integer, but never null, because a null value throws at the comparison
        // above.
        return markResource;
    }

    /**
     * Resolves a map exit-number drawable by name at run time, not through a table; the name is
     * "subway_ic_map_exit_" + num + "_" + letter. For line "c" and num "8-2" the name becomes
     * "subway_ic_map_exit_8_2_e". A name with no matching drawable gives 0 from getIdentifier, and
     * that 0 is returned, not the fallback.
     */
    public static int getMapExitNumMarkResource(Context context, String line, String num) {
        // Starts as the given letter. Only t and c are replaced below, so k, e, j or any other
        // text goes into the name unchanged.
        String char_line = line;
        int exitMarkResId;
        try {


            // Letters t and c are folded onto e, so names ending in _t or _c are never requested.
            // A null line throws here and returns the fallback.
            if (line.equals("t") || line.equals("c")) {
                char_line = "e";
            }

            // Android resource names cannot contain hyphens, so every hyphen becomes an
            // underscore: "8-2" turns into "8_2". A null num throws here and is caught.
            num = num.replace("-", "_");
            // getIdentifier searches the resources of the passed context, using the package name
            // taken from jihachul.getContext(). The lookup goes by name, so renaming a drawable
            // breaks it without any compile error.
            exitMarkResId = context.getResources().getIdentifier("subway_ic_map_exit_" + num + "_" + char_line, "drawable", jihachul.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            // Returned only when an exception is thrown, for example with a null line or num. An
            // unknown drawable name does not reach this line.
            return R.drawable.subway_ic_map_exit_8_2_k;
        }
        // May be 0 when no drawable has the built name, and callers receive that 0 unchanged.
        return exitMarkResId;
    }

    /**
     * Same name lookup for the info-screen exit drawables: "subway_ic_info_exit_" + num + "_" +
     * letter. For example, line "t" with num "3" becomes "subway_ic_info_exit_3_e". As in the map
     * variant, a hyphen in num becomes an underscore. A missing drawable yields
     * 0 from getIdentifier, and subway_ic_info_exit_1_k is returned only when an exception is
     * thrown.
     */
    public static int getInfoExitNumMarkResource(Context context, String line, String num) {
        // Keeps the incoming letter unless it is t or c.
        String char_line = line;
        int exitMarkResId;
        try {


            // Same letter folding as the map variant: t and c use the e drawables, so no name
            // ending in _t or _c is ever built.
            if (line.equals("t") || line.equals("c")) {
                char_line = "e";
            }
            num = num.replace("-", "_");

            // Resolved against the passed context's resources, with jihachul.getContext()
            // supplying the package name, as in getMapExitNumMarkResource.
            exitMarkResId = context.getResources().getIdentifier("subway_ic_info_exit_" + num + "_" + char_line, "drawable", jihachul.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.subway_ic_info_exit_1_k;
        }
        return exitMarkResId;
    }

}
