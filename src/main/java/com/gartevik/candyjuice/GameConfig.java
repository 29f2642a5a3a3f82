/*
 * Holds static display values the game reads: density defaults to 1 until the activity sets it,
 * and width and height stay 0 until setScreenSize runs.
 */
package com.gartevik.candyjuice;

public class GameConfig {

    public static float density = 1;
    public static int screenWidth;
    public static int screenHeight;

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }
}
