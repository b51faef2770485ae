package com.privonex.health.hppatient.modules.obrilio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The call screen's notices, newest on top: a notice pushed twice is kept once, and the listener
 * hears the top notice (null when none is left) after each change.
 */
public class MessageStack<T> {
    public final ArrayList<T> items = new ArrayList<>();
    public StackListener<T> listener;

    public void setStackListener(StackListener<T> listener) {
        this.listener = listener;
    }

    public void push(T item) {
        items.remove(item);
        items.add(item);
        changed();
    }

    public void pop(T item) {
        items.remove(item);
        changed();
    }

    public void pop(List<T> remove) {
        items.removeAll(remove);
        changed();
    }

    public void clear() {
        items.clear();
        changed();
    }

    public T peek() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public void changed() {
        if (listener != null) {
            listener.onTopChanged(peek());
        }
    }

    public interface StackListener<T> {
        void onTopChanged(T top);
    }
}
