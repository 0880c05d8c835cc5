/*
 * Renders SVG images into ARGB bitmaps of a given pixel size, loading them from assets by path or
 * from resources by id. It wraps them in StateListDrawable selectors for the pressed or checked
 * state, or in a repeating tile drawable. Each selector builder calls getImageFromSVG once per
 * state, wraps each bitmap in a BitmapDrawable with the context's resources, and registers the
 * active state before its negated state. The square-size overloads forward to the width-and-height
 * versions with pixel on both sides. Methods that need a Context take it from
 * jihachul.getContext() instead of a parameter.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.ixlalix.jihachul.jihachul;

import java.io.IOException;

public class SVGUtil {

    /***
     * pixel로 드로아블 처리
     * @param normalDrawable
     * @param clickDrawable
     * @param pixel
     * @return
     */
    public static StateListDrawable setSelectorForClick(int normalDrawable, int clickDrawable, int pixel) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        // getImageFromSVG returns null when parsing fails, and that null is passed on unchanged to
        // the BitmapDrawable.
        Bitmap clickedBitmap = getImageFromSVG(clickDrawable, pixel, pixel);
        BitmapDrawable clickedDrawable = new BitmapDrawable(context.getResources(), clickedBitmap);
        selector.addState(new int[]{android.R.attr.state_pressed}, clickedDrawable);

        Bitmap normalBitmap = getImageFromSVG(normalDrawable, pixel, pixel);
        BitmapDrawable normalDrawable1 = new BitmapDrawable(context.getResources(), normalBitmap);
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable1);

        return selector;
    }

    /***
     * pixel로 드로아블 처리
     * @param unCheckedDrawable
     * @param checkedDrawable
     * @param pixel
     * @return
     */
    public static StateListDrawable setSelectorForChecked(int unCheckedDrawable, int checkedDrawable, int pixel) {
        // Square form, with pixel used as both width and height.
        return setSelectorForChecked(unCheckedDrawable, checkedDrawable, pixel, pixel);
    }

    /**
     * Same as the square pressed selector, but both images are rendered at separate width and
     * height.
     */
    public static StateListDrawable setSelectorForClick(int normalDrawable, int clickDrawable, int width, int height) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        Bitmap clickedBitmap = getImageFromSVG(clickDrawable, width, height);
        BitmapDrawable clickedDrawable = new BitmapDrawable(context.getResources(), clickedBitmap);
        selector.addState(new int[]{android.R.attr.state_pressed}, clickedDrawable);

        Bitmap normalBitmap = getImageFromSVG(normalDrawable, width, height);
        BitmapDrawable normalDrawable1 = new BitmapDrawable(context.getResources(), normalBitmap);
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable1);

        return selector;
    }

    /**
     * Checked selector: the state_checked image is added before the unchecked one, so it wins
     * whenever the view is checked.
     */
    public static StateListDrawable setSelectorForChecked(int uncheckedId, int checkedId, int width, int height) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        Bitmap clickedBitmap = getImageFromSVG(checkedId, width, height);
        BitmapDrawable clickedDrawable = new BitmapDrawable(context.getResources(), clickedBitmap);
        selector.addState(new int[]{android.R.attr.state_checked}, clickedDrawable);

        Bitmap bitmap = getImageFromSVG(uncheckedId, width, height);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        selector.addState(new int[]{-android.R.attr.state_checked}, drawable);
        return selector;
    }

    /**
     * Uses the drawable resources as they are, through Resources.getDrawable, with no SVG
     * rendering or resizing.
     */
    public static StateListDrawable setSelectorForClick(int normalDrawable, int clickDrawable) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(clickDrawable));
        selector.addState(new int[]{-android.R.attr.state_pressed}, context.getResources().getDrawable(normalDrawable));
        return selector;
    }

    /**
     * Wraps bitmaps the caller supplies, at their own size; the second argument is the image shown
     * while pressed.
     */
    public static StateListDrawable setSelectorForClick(Bitmap normalBitmap, Bitmap clickDrawable) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(context.getResources(), clickDrawable));
        selector.addState(new int[]{-android.R.attr.state_pressed}, new BitmapDrawable(context.getResources(), normalBitmap));
        return selector;
    }


    /**
     * Checked form of the method above: the second bitmap is shown when checked, the first
     * otherwise.
     */
    public static StateListDrawable setSelectorForChecked(Bitmap uncheckedBitmap, Bitmap checkedDrawable) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(context.getResources(), checkedDrawable));
        selector.addState(new int[]{-android.R.attr.state_checked}, new BitmapDrawable(context.getResources(), uncheckedBitmap));
        return selector;
    }

    /**
     * Asset-path overloads forward with pixel as both dimensions.
     */
    public static StateListDrawable setSelectorForClick(String nomralAssetPath, String pressedAssetPath, int pixel) {
        return setSelectorForClick(nomralAssetPath, pressedAssetPath, pixel, pixel);
    }

    public static StateListDrawable setSelectorForChecked(String uncheckedAssetPath, String checkedAssetPath, int pixel) {
        return setSelectorForChecked(uncheckedAssetPath, checkedAssetPath, pixel, pixel);
    }

    /**
     * Asset-based pressed selector. The paths go to SVG.getFromAsset, so a missing file leads to a
     * caught IOException and a null bitmap for that state.
     */
    public static StateListDrawable setSelectorForClick(String normalDrawable, String clickDrawable, int width, int height) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        Bitmap clickedBitmap = getImageFromSVG(clickDrawable, width, height);
        BitmapDrawable clickedDrawable = new BitmapDrawable(context.getResources(), clickedBitmap);
        selector.addState(new int[]{android.R.attr.state_pressed}, clickedDrawable);

        Bitmap normalBitmap = getImageFromSVG(normalDrawable, width, height);
        BitmapDrawable normalDrawable1 = new BitmapDrawable(context.getResources(), normalBitmap);
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable1);

        return selector;
    }

    /**
     * Asset-based checked selector, built in the same order as the resource-id version.
     */
    public static StateListDrawable setSelectorForChecked(String uncheckedId, String checkedId, int width, int height) {
        Context context = jihachul.getContext();
        StateListDrawable selector = new StateListDrawable();
        Bitmap clickedBitmap = getImageFromSVG(checkedId, width, height);
        BitmapDrawable clickedDrawable = new BitmapDrawable(context.getResources(), clickedBitmap);
        selector.addState(new int[]{android.R.attr.state_checked}, clickedDrawable);

        Bitmap bitmap = getImageFromSVG(uncheckedId, width, height);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        selector.addState(new int[]{-android.R.attr.state_checked}, drawable);
        return selector;
    }

    // SVG 리소스를 반복 타일 패턴 배경 드로어블로 만든다
    public static BitmapDrawable getBackgroundTilePattern(int backgroundId, int pixel) {
        Context context = jihachul.getContext();
        return getBackgroundTilePattern(backgroundId, pixel, pixel);
    }

    /**
     * Renders one tile at width by height and sets REPEAT on both axes, so the bitmap repeats to
     * fill the drawable's bounds instead of being stretched.
     */
    public static BitmapDrawable getBackgroundTilePattern(int backgroundId, int width, int height) {
        Context context = jihachul.getContext();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), getImageFromSVG(backgroundId, width, height));
        // mutate() gives this drawable its own state, so the tile mode set next does not reach any
        // drawable sharing that state.
        bitmapDrawable.mutate();
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return bitmapDrawable;
    }

    /**
     * Shared Assets에 있는 SVG 이미지를 Bitmap 형태로 반환 해줍니다.
     *
     * @param svgFileName 정사각형 모양으로 출력한다고 전제하고, 가로와 세로 길이가 같은 경우를 의미한다.
     * @param pixel       가로 및 세로 길이 입력
     * @return Bitmap 이미지
     */
    public static Bitmap getImageFromSVG(String svgFileName, int pixel) {
        return getImageFromSVG(svgFileName, pixel, pixel);
    }

    /**
     * Loads and parses the asset, creates an ARGB_8888 bitmap of the requested size cleared to
     * transparent, and renders the SVG onto it. Parse and I/O errors are printed and give null.
     * Width and height must be positive, otherwise Bitmap.createBitmap throws, and that exception
     * is not caught here.
     */
    public static Bitmap getImageFromSVG(String svgFilePath, int with, int height) {

        Bitmap result;

        Context context = jihachul.getContext();

        SVG svgImage;
        Canvas canvas;
        try {
            svgImage = SVG.getFromAsset(context.getAssets(), svgFilePath);
            result = Bitmap.createBitmap(with, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT);
            svgImage.renderToCanvas(canvas);
            return result;
        } catch (SVGParseException spe) {
            spe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * android.drawable에 있는 SVG 이미지를 Bitmap 형태로 반환 해줍니다.
     *
     * @param resId       resource id
     * @param pixel       가로 및 세로 길이 입력
     * @return Bitmap 이미지
     */
    public static Bitmap getImageFromSVG(int resId, int pixel) {
        return getImageFromSVG(resId, pixel, pixel);
    }

    /**
     * Resource-id variant: only SVGParseException is caught and turned into null, so any other
     * exception from loading or rendering reaches the caller.
     */
    public static Bitmap getImageFromSVG(int resId, int width, int height) {
        Bitmap result;
        Context context = jihachul.getContext();
        SVG svgImage;
        Canvas canvas;
        try {
            svgImage = SVG.getFromResource(context, resId);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT);
            svgImage.renderToCanvas(canvas);
            return result;
        } catch (SVGParseException spe) {
            spe.printStackTrace();
        }
        return null;
    }
}
