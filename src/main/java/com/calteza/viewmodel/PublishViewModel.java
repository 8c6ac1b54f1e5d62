/*
 * Posts social content of three kinds, each through its own SocialSocialContentInsert instance, so
 * video, image and text posts register observers on separate objects. The second argument to
 * insert marks the kind: "0" goes with a video path, "1" with a picture list and "2" with text
 * only. Any media argument that a kind does not use is passed as null.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.SocialSocialContentInsert;

import java.util.List;

public class PublishViewModel extends ViewModel {
    private SocialSocialContentInsert video = new SocialSocialContentInsert();
    private SocialSocialContentInsert image = new SocialSocialContentInsert();
    private SocialSocialContentInsert text = new SocialSocialContentInsert();

    public void observeVideo(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        video.insert(lifecycleOwner, new XObserver<>(observer));
        video.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeImage(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        image.insert(lifecycleOwner, new XObserver<>(observer));
        image.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeText(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        text.insert(lifecycleOwner, new XObserver<>(observer));
        text.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void video(String topicId, String path) {
        video.insert(topicId, "0", path, null);
    }

    public void image(String topicId, List<String> pictures) {
        image.insert(topicId, "1", null, pictures);
    }

    public void text(String topicId) {
        text.insert(topicId, "2", null, null);
    }
}
