/*
 * Describes one selectable language by name, integer code and selection flag, and implements
 * Serializable so instances can go through Java serialization.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LanguageModel implements Serializable
{
    /**
     * A new instance starts unselected, with an empty name and code 0, until the setters run.
     */
    private boolean isSelected = false;
    private String languageName = "";
    private int languageCode = 0;

    public int getLanguageCode()
    {
        return languageCode;
    }

    public String getLanguageName()
    {
        return languageName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setLanguageCode(int languageCode)
    {
        this.languageCode = languageCode;
    }

    public void setLanguageName(String languageName)
    {
        this.languageName = languageName;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }
}
