/*
 * Shows one image full-size. The Image given to newInstance travels in the fragment arguments, is
 * read back in onCreate, and is loaded by Glide into the bound ImageView once onActivityCreated
 * runs. A tap on the photo area posts a ShowOrHideFullPhotoOnScreenEvent on the default EventBus
 * for whichever subscriber toggles the full-photo display.
 */
package com.belvedex.zeus.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.ShowOrHideFullPhotoOnScreenEvent;
import com.belvedex.zeus.model.other.Image;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class PhotoFragment extends Fragment {

    ImageView imageView;

    private Image image;

    public PhotoFragment() {
    }

    public static PhotoFragment newInstance(Image image) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, and Image has to be Parcelable to go in the
        // Bundle.
        bundle.putParcelable("Image", image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_photo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreate and onCreateView, so both image and the view bound by ButterKnife
        // are already set here.
        Glide.with(getContext()).load(image.getUrl()).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        image = getArguments().getParcelable("Image");
    }

    public void photo() {
        EventBus.getDefault().post(new ShowOrHideFullPhotoOnScreenEvent());
    }
}
