package androidx.window.embedding;

import java.util.List;

import callback.ErrorCallback;

import player.PlayerException;
import player.PlayerInternal;
import player.PlayerMessage;

import util.Logger;
import util.Platform;

import controller.ControllerRegistry;

import dispatch.EventDispatcher;

// Runs one of four tasks, chosen by the kind index given at construction.
public final class ufe99u644ufea9u62c_2 implements Runnable {
    public final int فمضﺝ;
    public final Object ﻭﻍﺫﻉ;
    public final Object غﻝزث;

    public ufe99u644ufea9u62c_2(int kind, Object first, Object second) {
        this.فمضﺝ = kind;
        this.ﻭﻍﺫﻉ = first;
        this.غﻝزث = second;
    }

    @Override
    public final void run() {
        int kind = this.فمضﺝ;
        Object second = this.غﻝزث;
        Object first = this.ﻭﻍﺫﻉ;
        switch (kind) {
            case 0:
                ExtensionEmbeddingBackend.SplitListenerWrapper.ﻝبـق((ExtensionEmbeddingBackend.SplitListenerWrapper) first, (List) second);
                return;
            case 1:
                PlayerInternal playerInternal = (PlayerInternal) first;
                PlayerMessage message = (PlayerMessage) second;
                playerInternal.getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (PlayerException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                ControllerRegistry.ControllerHolder controllerHolder = (ControllerRegistry.ControllerHolder) first;
                ControllerRegistry registry = (ControllerRegistry) second;
                registry.update(controllerHolder.controller, controllerHolder.state);
                return;
            default:
                EventDispatcher.ControllerHolder controllerHolder2 = (EventDispatcher.ControllerHolder) first;
                ErrorCallback errorCallback = (ErrorCallback) second;
                controllerHolder2.getClass();
                int apiLevel = Platform.apiLevel;
                controllerHolder2.target.dispatch(errorCallback);
                return;
        }
    }
}
