/*
 * Shows a Google map and turns each tap on it into an AddDialog filled with that point. onCreate
 * asks the layout's map fragment for its map asynchronously, and onMapReady registers this
 * activity as the click listener. onMapClick then passes the tapped latitude and longitude to the
 * dialog, together with the activity's fragment manager.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * The in-app map: a tap on a point opens the Add dialog with that point's coordinates.
 */
public class MapsActivity extends ActionBarActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Taps are heard only after onMapReady has run, because that is where the click listener
        // is set.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng point) {
        AddDialog Add = new AddDialog();
        Add.GetLocations(point.latitude, point.longitude, getFragmentManager());
    }
}
