/*
 * Prev and next links used by NodePool's free and active lists.
 */
package unnamed;

public interface ListNode
{
	public void setPrev(ListNode prev);

	public void setNext(ListNode next);

	public ListNode getPrev();

	public ListNode getNext();
}
