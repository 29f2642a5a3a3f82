/*
 * Base for game screens, adding an untyped menu slot that subclasses fill in and callers cast to
 * the concrete type.
 */
package com.gartevik.candyjuice.screens;

import com.badlogic.gdx.ScreenAdapter;

public class BaseScreen extends ScreenAdapter {

    public Object menu;
}
