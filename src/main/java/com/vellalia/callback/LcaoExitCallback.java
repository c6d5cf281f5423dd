package com.vellalia.callback;

/**
 * Handed in by the game with QdSdk.onExit; Exit is where the game ends itself.
 */
public interface LcaoExitCallback {
    void Exit();
}
