/*
 * The caller shows and dismisses it. Because setCancelable(false) blocks back and outside taps,
 * only dismiss() closes it.
 */
package kr.co.elbevan.dannian.studycube.popup.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 통신 중에 띄우는 로딩 팝업 (가운데 ProgressBar 하나). 두 번째 인자는 쓰지 않는다.
 */
public class LoadingPopup extends Dialog {

    public LoadingPopup(Context context, String message) {
        super(context);
        // Android requires the no-title feature before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
