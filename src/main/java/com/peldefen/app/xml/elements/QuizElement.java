/*
 * Quiz node that adds nothing of its own; initialize only reads the id through the base class.
 */
package com.peldefen.app.xml.elements;

import java.util.Map;

public class QuizElement 
    extends FrameworkElement
{
    public QuizElement()
    {
        
    }
    
    @Override
    public void initialize(final Map<String, String> values) 
    {
        super.initialize(values);
    }
}
