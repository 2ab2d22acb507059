/*
 * Adds a page of Profile3 members and three paging ints to ControllerResponse's header; total is
 * stored as set and is not worked out from the length of members.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, pageSize, total, members.
 */
public class PagedMembersResponse extends ControllerResponse {
	private int page;
	private int pageSize;
	private int total;
	/**
	 * Null until setMembers runs; returned without copying.
	 */
	private Profile3[] members;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Profile3[] getMembers() {
		return members;
	}

	public void setMembers(Profile3[] members) {
		this.members = members;
	}
}
