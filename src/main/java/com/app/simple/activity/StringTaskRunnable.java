/*
 * A Runnable that hands text onward. Type 0 passes it to BrainsResponseCallback.showDecodedText,
 * and any other type passes it to GameSearchActivity.handleParseResults.
 */
package com.app.simple.activity;

/**
 * 按 type 分派的文本任务
 */
public final class StringTaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final String text;

    /**
     * Arguments come in target, text, type order, unlike the field order.
     */
    public StringTaskRunnable(Object target, String text, int type) {
        this.type = type;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {

        switch (this.type) {

            case 0:
                BrainsResponseCallback.showDecodedText((BrainsResponseCallback) target, text);
                return;

            default:
                GameSearchActivity.handleParseResults((GameSearchActivity) target, text);

        }
    }
}
