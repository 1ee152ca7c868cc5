/*
 * Groups three message categories, OTHER, NOTICE and ACTIVITY. Each is a MessageItemBean holding a
 * count, title, type and creation time, and all values are only stored and returned.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class MessagesData extends BaseData {

	/**
	 * Upper-case field names, matched by accessors named setOTHER, getOTHER and so on.
	 */
	private MessageItemBean OTHER;
	private MessageItemBean NOTICE;
	private MessageItemBean ACTIVITY;

	public void setOTHER(MessageItemBean OTHER) {
		this.OTHER = OTHER;
	}

	public void setNOTICE(MessageItemBean NOTICE) {
		this.NOTICE = NOTICE;
	}

	public void setACTIVITY(MessageItemBean ACTIVITY) {
		this.ACTIVITY = ACTIVITY;
	}

	public MessageItemBean getOTHER() {
		return OTHER;
	}

	public MessageItemBean getNOTICE() {
		return NOTICE;
	}

	public MessageItemBean getACTIVITY() {
		return ACTIVITY;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing MessagesData object, as in
	 * outer.new MessageItemBean().
	 */
	public class MessageItemBean extends BaseData {
		private String createTime;
		/**
		 * int count that defaults to 0 when never set.
		 */
		private int messageNum;
		private String title;
		private String type;

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setMessageNum(int messageNum) {
			this.messageNum = messageNum;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getMessageNum() {
			return messageNum;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}
	}

}
