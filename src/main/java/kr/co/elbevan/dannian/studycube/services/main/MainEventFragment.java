/*
 * Builds one banner page that shows the title of a notice item. create packs the title into the
 * fragment arguments, and onCreateView reads it back into a centred TextView made in code with no
 * layout file.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;

/**
 * 메인 상단 배너 한 장: the title of one main notice.
 */
public class MainEventFragment extends Fragment {
    private static final String ARG_TITLE = "title";

    /**
     * The title travels in the arguments, not a field, so it survives when the system recreates
     * the fragment through its no-argument constructor.
     */
    public static Fragment create(AlramListDataObject.AlramListItemDataObject item) {
        MainEventFragment fragment = new MainEventFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, item.title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        // The one-argument setTextSize uses sp, so the title follows the user's font scale.
        title.setTextSize(18);
        title.setText(getArguments().getString(ARG_TITLE));
        return title;
    }
}
