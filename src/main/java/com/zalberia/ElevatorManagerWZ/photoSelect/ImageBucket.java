/*
 * Groups image items under a bucket name, with a count kept beside the list.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import java.util.List;

public class ImageBucket {

	public int count = 0;

	public String bucketName;
	
	public List<ImageItem> imageList;
}
