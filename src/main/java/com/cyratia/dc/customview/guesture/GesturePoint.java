/*
 * Holds one node of a gesture grid: its pixel bounding box, the centre derived from it, an integer
 * tag, a display state and the ImageView that draws it. setState records the state and swaps the
 * view's background image together, so the picture and the state stay in step only when changed
 * through it. Equality and hashing use the four edges and the view, leaving out tag, state and
 * centre.
 */
package com.cyratia.dc.customview.guesture;

import android.widget.ImageView;

import com.cyratia.dc.R;

/**
 * 功能：九宫值点的封装
 * 
 */
public class GesturePoint {

	// 手势点标签
	private int tag;
	// 左垂直区域
	private int leftX;
	// 右垂直区域
	private int rightX;
	// 顶水平区域
	private int topY;
	// 底水平区域
	private int bottomY;
	// 手势点中心X坐标
	private int centerX;
	// 手势点中心Y坐标
	private int centerY;
	// 手势点状态
	private int state;
	// 手势点
	private ImageView nodeView;

	public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView nodeView, int tag) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.nodeView = nodeView;
		// Centres are integer midpoints, e.g. left 100 and right 251 give centreX 175 after
		// truncation. They are computed only here, and the edge setters leave them alone, so
		// moving an edge later needs setCenterX and setCenterY as well.
		centerX = (leftX + rightX) / 2;
		centerY = (topY + bottomY) / 2;
		this.tag = tag;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setLeftX(int leftX) {
		this.leftX = leftX;
	}

	public int getLeftX() {
		return leftX;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison means an instance of a subclass never equals a GesturePoint.
		if (GesturePoint.class != obj.getClass()) {
			return false;
		}
		GesturePoint other = (GesturePoint) obj;
		if (bottomY != other.bottomY) {
			return false;
		}
		if (nodeView == null) {
			if (other.nodeView != null) {
				return false;
			}
		} else if (!nodeView.equals(other.nodeView)) {
			return false;
		}
		if (leftX != other.leftX) {
			return false;
		}
		if (rightX != other.rightX) {
			return false;
		}
		if (topY != other.topY) {
			return false;
		}
		return true;
	}

	// 0 = normal, 1 = pressed, 2 = wrong
	public void setState(int state) {
		this.state = state;
		// Values other than 0, 1 and 2 are still stored in state but leave the background image as
		// it was.
		switch (state) {
		case 0:
			nodeView.setBackgroundResource(R.mipmap.gesture_node_normal);
			break;
		case 1:
			nodeView.setBackgroundResource(R.mipmap.gesture_node_pressed);
			break;
		case 2:
			nodeView.setBackgroundResource(R.mipmap.gesture_node_wrong);
			break;
		default:
			break;
		}
	}

	public void setRightX(int rightX) {
		this.rightX = rightX;
	}

	public int getRightX() {
		return rightX;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		// Hashes the same fields that equals compares, so equal points hash alike; a null view
		// adds 0.
		result = prime * result + ((nodeView == null) ? 0 : nodeView.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	public int getTopY() {
		return topY;
	}

	@Override
	public String toString() {
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";
	}

	public void setBottomY(int bottomY) {
		this.bottomY = bottomY;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}

	public ImageView getNodeView() {
		return nodeView;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getState() {
		return state;
	}

	public void setTopY(int topY) {
		this.topY = topY;
	}

	public void setNodeView(ImageView nodeView) {
		this.nodeView = nodeView;
	}

	public int getTag() {
		return tag;
	}
}
