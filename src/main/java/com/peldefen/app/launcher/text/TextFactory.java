package com.peldefen.app.launcher.text;

import android.content.Context;

import com.peldefen.app.App;
import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.models.TextModel;

import java.lang.reflect.Constructor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextFactory extends LauncherFactory {

    @Inject
    public TextFactory() {

    }

    /**
     * Create and return a text view built with this module's properties
     *
     * @param model  text module configuration
     * @param context activity context
     * @return built LauncherText
     */
    public LauncherText buildText(TextModel model, Context context) {
        // Stays null if any step below fails, so callers receive null rather than an exception.
        LauncherText text = null;

        // model.textType must be the simple name of a class in this package. For example,
        // "HtmlText" resolves to the HtmlText class beside this one.
        try {

            //Use java reflection to instantiate the right class for module type
            Class<?> clazz = Class.forName(getClass().getPackage().getName() + "." + model.textType);
            // The class must declare a (TextModel, Context) constructor. getDeclaredConstructor
            // also finds non-public ones.
            Constructor<?> ctor = clazz.getDeclaredConstructor(TextModel.class, Context.class);
            // Injection must happen before buildText, because buildText dereferences the injected
            // helpers.
            text = (LauncherText)ctor.newInstance(model, context);

            //inject dependencies into that class
            ((App) context.getApplicationContext()).inject(text);

            //begin building the text view
            text.buildText();

        } catch (Exception e) {
            // Any failure, whether a bad type name, an injection error or a build error, is only
            // logged.
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public boolean isTypeSupported(String textType) {
        // Passes this package so names are checked against the same package used when building.
        return isTypeSupported(getClass().getPackage().getName(), textType);
    }
}
