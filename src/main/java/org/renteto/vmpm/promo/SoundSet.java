package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The board's set as the resources define it (res/values/soundset.xml): the first
 * {@code page_count} items with their images and sounds, the face icons and the board's sounds.
 */
public class SoundSet implements FaceListener {

    private static int[] images;
    private static int[] activeImages;
    private static int[] sounds;
    private static int[] loopSounds;
    private static int[] icons;
    private static int captureMode;

    public static void load(Context context) {
        Resources resources = context.getResources();
        int count = resources.getInteger(R.integer.page_count);
        images = read(resources, R.array.item_images, count);
        activeImages = read(resources, R.array.item_active_images, count);
        sounds = read(resources, R.array.item_sounds, count);
        loopSounds = read(resources, R.array.item_loop_sounds, count);
        icons = read(resources, R.array.face_icons, Integer.MAX_VALUE);
        captureMode = resources.getInteger(R.integer.capture_mode);
    }

    private static int[] read(Resources resources, int arrayId, int max) {
        TypedArray array = resources.obtainTypedArray(arrayId);
        int[] ids = new int[Math.min(max, array.length())];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    private static List<Integer> asList(int[] ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public int getImageRes(int position) {
        return images[position];
    }

    @Override
    public int getActiveImageRes(int position) {
        return activeImages[position];
    }

    @Override
    public int getSoundRes(int position) {
        return sounds[position];
    }

    @Override
    public int getLoopSoundRes(int position) {
        return loopSounds[position];
    }

    @Override
    public int getIconCount() {
        return icons.length;
    }

    @Override
    public int getIconResource(int index) {
        return icons[index];
    }

    @Override
    public int getDefaultSound() {
        return R.raw.default_sound;
    }

    @Override
    public int getShakeSound() {
        return R.raw.shake;
    }

    @Override
    public int getSoundForPage(int page) {
        return sounds[page];
    }

    @Override
    public int getAltSoundForPage(int page) {
        return loopSounds[page];
    }

    @Override
    public int getStartSound(int index) {
        return sounds[index];
    }

    @Override
    public int getSuccessSound(int index) {
        return loopSounds[index];
    }

    @Override
    public int getCaptureMode() {
        return captureMode;
    }

    @Override
    public List<Integer> getFullPageItems() {
        return asList(sounds);
    }

    @Override
    public List<Integer> getShortPageItems() {
        return asList(loopSounds);
    }
}
