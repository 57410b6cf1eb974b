package org.renteto.vmpm.promo;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class SoundPagerAdapter extends ImagePagerAdapter {

    interface DurationListener {
        void onDuration(int duration);
    }

    private DurationListener listener;

    private final FaceListener dataSource;

    private MediaPlayer mediaPlayer;
    

    SoundPagerAdapter(final Context context, final ViewPager pager,
                  final int count, FaceListener dataSource, DurationListener listener) {
        super(context, pager, count);
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override
    protected void onItemSelected(ImageItem item) {
        if (isAnimationEnabled()) {
            bindImage(item.getImage(), getImageResource(item.getPosition(), true));
            playSound(dataSource.getSoundRes(item.getPosition()), true, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (listener != null) {
                        if (mediaPlayer != null) {
                            listener.onDuration(mediaPlayer.getDuration());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onItemDeselected(ImageItem item) {
        if (isAnimationEnabled()) {
            bindImage(item.getImage(), getImageResource(item.getPosition(), false));
            stopSound();
        }
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void onItemClicked(final ImageItem item, boolean on) {
        if (isAutoPlayEnabled() && !isAnimationEnabled()) {
            int position = item.getPosition();

            ((MainActivity) context).setFlash(isShowEnabled()
                    && (isAudioEnabled() || on));
            bindImage(item.getImage(),
                    getImageResource(
                            position, !isRepeatEnabled()
                                    || on));
            stopSound();
            final int soundId =
                    isRepeatEnabled() && on ?
                            dataSource.getLoopSoundRes(position) :
                            dataSource.getSoundRes(position);
            playSound(soundId, isAnimationEnabled(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ImageView image = item.getImage();
                    if (image != null) {
                        image.setImageResource(getImageResource(
                                item.getPosition(), isRepeatEnabled() && isActive(item.getPosition())));
                    }
                    if (isShowEnabled() && isAudioEnabled()) {
                        ((MainActivity) context).setFlash(false);
                    }
                }
            });
        }
    }

    @Override
    protected int getImageResource(int position, boolean active) {
        return (active || (isMuteEnabled() && isToggled(position))) ?
                dataSource.getActiveImageRes(position) :
                dataSource.getImageRes(position);
    }

    @Override
    public int getCount() {
        return dataSource.getItemCount();
    }

    private void playSound(int soundId, final boolean looping, MediaPlayer.OnCompletionListener listener) {
        if (soundId == 0) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context.getApplicationContext(), soundId);
        mediaPlayer.setVolume(50, 50);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(listener);

        if (this.listener != null) {
            this.listener.onDuration(mediaPlayer.getDuration());
        }

        mediaPlayer.start();
    }

    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void bindImage(ImageView image, int icon) {
        boolean stretchImage = context.getResources().getBoolean(R.bool.centerCropbool);
        image.setScaleType(stretchImage ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(icon);
    }

    private boolean isMuteEnabled() {
        return context.getResources().getBoolean(R.bool.mutebool);
    }

    private boolean isAutoPlayEnabled() {
        return context.getResources().getBoolean(R.bool.autoplaybool);
    }

    private boolean isRepeatEnabled() {
        return context.getResources().getBoolean(R.bool.repeatOnClickBool);
    }

    private boolean isAnimationEnabled() {
        return context.getResources().getBoolean(R.bool.autoLoopBool);
    }

    private boolean isShowEnabled() {
        return context.getResources().getBoolean(R.bool.showMode);
    }

    private boolean isAudioEnabled() {
        return context.getResources().getBoolean(R.bool.autoTurnOffAudio);
    }
}
