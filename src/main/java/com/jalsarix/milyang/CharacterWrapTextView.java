package com.jalsarix.milyang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that wraps its lines at any character rather than at spaces, so Korean text fills each
 * line: the spaces it is given are shown as non-breaking spaces.
 */
public class CharacterWrapTextView extends TextView {

    public CharacterWrapTextView(Context context) {
        super(context);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Non-breaking spaces give the line breaker no break point at spaces. Null passes through
        // unchanged, so the view clears as a plain TextView would.
        super.setText(text == null ? null : text.toString().replace(' ', '\u00A0'), type);
    }
}
