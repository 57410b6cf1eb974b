package org.renteto.vmpm.promo;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class SoundPagerAdapter extends ImagePagerAdapter {
    private final FaceListener dataSource;
    private DurationListener listener;
    private MediaPlayer mediaPlayer;

    interface DurationListener{
        void onDuration(int i);
    }

    SoundPagerAdapter(Context context,ViewPager viewPager, int i, FaceListener widgetDataSource, DurationListener durationListener){
        super(context,viewPager,i);
        dataSource = widgetDataSource;
        listener = durationListener;
    }

    @Override
    protected void onItemShown(final ImageItem imageItem) {
        if(isAnimationEnabled()){
            bindImage(imageItem.getImage(),getImageResource(imageItem.getPosition(),true));
            playSound(dataSource.getSoundC(imageItem.getPosition()),true, new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (listener != null && mediaPlayer != null) {
                        listener.onDuration(mediaPlayer.getDuration());
                    }
                }
            });
        }
    }

    @Override
    protected void onItemHidden(ImageItem imageItem) {
        if(isAnimationEnabled()){
            bindImage(imageItem.getImage(),getImageResource(imageItem.getPosition(),false));
            stopSound();
        }
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void updateItem(final ImageItem item, boolean alt) {
        if(isAutoPlayEnabled() && !isAnimationEnabled()){
            int pos = item.getPosition();
            ((MainActivity)activity).setFlash(isShowEnabled() && ( isAudioEnabled() || alt));
            bindImage(item.getImage(),getImageResource(pos,!isRepeatEnabled() || alt));
            stopSound();
            int playFile=isRepeatEnabled() && alt?
                    dataSource.getClickedSound(pos):
                    dataSource.getSoundC(pos);
            playSound(playFile, isAnimationEnabled(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ImageView image = item.getImage();
                    if (image != null) {
                        image.setImageResource(
                                getImageResource(item.getPosition(), isRepeatEnabled() && isItemSelected(item.getPosition())));
                    }
                    if(isShowEnabled() && isAudioEnabled()){
                        ((MainActivity)activity).setFlash(false);
                    }
                }
            });
        }
    }

    @Override
    protected int getImageResource(int pos,boolean isb) {
        return isb || (isMuteEnabled() && isItemChecked(pos)) ?
                dataSource.getClicked(pos):
                dataSource.getImage(pos);
    }

    @Override
    public int getCount() {
        return dataSource.getImageCount();
    }

    private void playSound(int resId,boolean looping,MediaPlayer.OnCompletionListener completionListener){
        if(resId == 0){
            return;
        }
        mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), resId);
        mediaPlayer.setVolume(50, 50);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(completionListener);
        if(listener != null){
            listener.onDuration(mediaPlayer.getDuration());
        }
        mediaPlayer.start();
    }

    private void stopSound(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void bindImage(ImageView image, int resource) {
        ImageView.ScaleType type = activity.getResources().getBoolean(R.bool.centerCropbool) ?
                ImageView.ScaleType.FIT_XY :
                ImageView.ScaleType.FIT_CENTER;
        image.setScaleType(type);
        image.setImageResource(resource);
    }

    private boolean isMuteEnabled(){
        return activity.getResources().getBoolean(R.bool.mutebool);
    }

    private boolean isAutoPlayEnabled(){
        return activity.getResources().getBoolean(R.bool.autoplaybool);
    }

    private boolean isRepeatEnabled(){
        return activity.getResources().getBoolean(R.bool.repeatOnClickBool);
    }

    private boolean isAnimationEnabled(){
        return activity.getResources().getBoolean(R.bool.autoLoopBool);
    }

    private boolean isShowEnabled(){
        return activity.getResources().getBoolean(R.bool.showMode);
    }

    private boolean isAudioEnabled(){
        return activity.getResources().getBoolean(R.bool.autoTurnOffAudio);
    }
}
