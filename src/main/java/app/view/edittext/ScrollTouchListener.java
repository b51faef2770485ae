/*
 * Lets a multi-line edit text scroll its own content inside a scrolling parent by blocking the
 * parent's touch interception during drags that the text can use.
 */
package app.view.edittext;

import android.view.MotionEvent;
import android.view.View;

import com.privonex.health.hppatient.customview.edittext.EditTextBase;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;

public class ScrollTouchListener implements View.OnTouchListener{

    public ScrollTouchListener(SquareEditTextExt editText) {

    }

    // keep the parent from intercepting drags while the text itself can scroll
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditTextBase editText = (EditTextBase) v;
        // True when all lines together are taller than the view, for example 10 lines of 40 px is
        // 400 px against a 300 px view.
        boolean flag = (editText.getLineCount() * editText
                .getLineHeight()) > v.getHeight();
        if (event.getAction() == MotionEvent.ACTION_MOVE && flag) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            // Any other action or non-overflowing text releases the parent, so it can intercept
            // again.
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // Returning false leaves the event unconsumed, so the edit text still handles it normally.
        return false;
    }
}
