/*
 * Stand-in for Google Maps' map fragment. Google's map renderer needs Play services, so this
 * shows a plain area standing for the whole world: a tap at a point of it is the point whose
 * longitude runs from -180 at the left edge to 180 at the right and whose latitude runs from 90
 * at the top to -90 at the bottom.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View world = new View(getActivity());
        world.setBackgroundColor(Color.rgb(170, 211, 223));
        world.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    double longitude = -180 + 360 * event.getX() / view.getWidth();
                    double latitude = 90 - 180 * event.getY() / view.getHeight();
                    map.click(new LatLng(latitude, longitude));
                }
                return true;
            }
        });
        return world;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
