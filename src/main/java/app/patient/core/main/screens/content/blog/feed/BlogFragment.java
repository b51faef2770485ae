package app.patient.core.main.screens.content.blog.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;

/**
 * The Blog tab of the home screen. It shows the tab's page; its posts are not part of this screen.
 */
public class BlogFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blog, container, false);
    }
}
