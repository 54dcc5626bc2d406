/*
 * Read-only record of one action another user took on the current user's comment: who acted and on
 * whom, when, the comment text and a numeric action type.
 */
package com.iflytek.cip.domain;

/**
 * 对我的评论的操作（点赞、评论等）
 */
public class Operation {

	private String operatingUserId;// 操作人ID
	private String operatingUserName;// 操作人
	private String operatedUserName;// 被操作人
	private String operationDate;// 操作时间
	private String commentContent;// 评论内容
	/**
	 * Only the value 1 (like) is documented here; as a primitive int it reads 0 whenever it was
	 * never set.
	 */
	private int operationType;// 操作类型(1 点赞)

	public String getOperatingUserId() {
		return operatingUserId;
	}

	public String getOperatingUserName() {
		return operatingUserName;
	}

	public String getOperatedUserName() {
		return operatedUserName;
	}

	public String getOperationDate() {
		return operationDate;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public int getOperationType() {
		return operationType;
	}
}
