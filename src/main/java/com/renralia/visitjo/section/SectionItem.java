/*
 * Immutable heading row carrying a title and a stars string, both returned exactly as given.
 * isSection always returns true, which sets it apart from EntryItem rows in the same list.
 */
package com.renralia.visitjo.section;

public class SectionItem implements Item {
	
	
	    private final String title;
	    private final String stars;
	    
	    public SectionItem(String title,String _stars) {
	        this.title = title;
	        this.stars = _stars;
	    }
	    
	    public String getTitle() {
	        return title;
	    }
	    
	    public String getStars()
	    {
	    	return stars;
	    }
	    
	    @Override
	    public boolean isSection() {
	        return true;
	    }

}
