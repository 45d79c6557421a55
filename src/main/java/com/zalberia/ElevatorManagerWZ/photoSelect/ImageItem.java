/*
 * Serializable record of one image, holding its id, its thumbnail and full paths, and a selection
 * flag that starts false.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = -3917764214596708310L;
	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public boolean isSelected = false;
}
