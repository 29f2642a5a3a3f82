/*
 * Lets the game ask the platform whether a directory exit applies to ads.
 */
package com.gartevik.platform;

public interface AdListener {

    boolean isDirectoryExit();
}
