package org.renteto.vmpm.promo;

import java.util.List;

/**
 * The sound board's set: its items (images and sounds), the face overlay icons
 * and the sounds of the board's own events. Every int is a resource id.
 */
public interface FaceListener {
    int getItemCount();

    int getImageRes(int position);

    int getActiveImageRes(int position);

    int getSoundRes(int position);

    int getLoopSoundRes(int position);

    int getIconCount();

    int getIconResource(int index);

    int getDefaultSound();

    int getShakeSound();

    int getSoundForPage(int page);

    int getAltSoundForPage(int page);

    int getStartSound(int index);

    int getSuccessSound(int index);

    int getCaptureMode();

    List<Integer> getFullPageItems();

    List<Integer> getShortPageItems();
}
