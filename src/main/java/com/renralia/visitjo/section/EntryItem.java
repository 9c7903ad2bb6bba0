/*
 * Immutable list row holding a name, phone and speciality. isSection returns false, so lists treat
 * it as an entry and not as a heading.
 */
package com.renralia.visitjo.section;

public class EntryItem implements Item {
	
    public final String Name;
    public final String Phone;
    public final String Speciality;

    public EntryItem(String name, String phone,String speciality) {
        this.Name = name;
        this.Phone = phone;
        this.Speciality = speciality;
    }

	@Override
	public boolean isSection() {
		return false;
	}

}
