/*
 * Turns an ImageModel into a view by reflection: the model's imageType names a class in this
 * package, which is built with its (ImageModel, Context) constructor and then passed to the
 * application's injector so its @Inject fields are filled.
 */
package com.peldefen.app.launcher.images;

import android.content.Context;

import com.peldefen.app.App;
import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.models.ImageModel;

import java.lang.reflect.Constructor;

import javax.inject.Inject;

/**
* Builds {@link com.peldefen.app.launcher.images.LauncherImage} by given model and context.
*/
public class ImageFactory extends LauncherFactory {

    @Inject
    public ImageFactory() {
    }

    public LauncherImage buildImage(ImageModel model, Context context) {
        LauncherImage image = null;

        try {
            //noinspection unchecked
            Class<LauncherImage> imageClass = (Class<LauncherImage>) Class.forName(
                    getClass().getPackage().getName() + "." + model.imageType);

            Constructor<LauncherImage> constructor =
                    imageClass.getDeclaredConstructor(ImageModel.class, Context.class);

            image = constructor.newInstance(model, context);

            // Injection runs only after construction, so injected fields are still null inside the
            // constructor; the cast needs the application context to be an App.
            App app = (App) context.getApplicationContext();
            app.inject(image);
        } catch (Exception e) {
            // Any failure, such as an unknown type, a missing constructor or a wrong application
            // class, is rethrown with the type name, so buildImage never returns null.
            throw new IllegalStateException("Cannot build image of type " + model.imageType, e);
        }
        return image;
    }

    @Override
    public boolean isTypeSupported(String type) {
        return super.isTypeSupported(getClass().getPackage().getName(), type);
    }
}
