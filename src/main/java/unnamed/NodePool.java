/*
 * Recycles list nodes: released nodes go on a free list and acquire reuses them before calling
 * createNode. Acquired nodes are pushed onto an active list whose newest node is activeTail,
 * linking to older nodes through getNext.
 */
package unnamed;

/**
 * 节点对象池，用于回收和分配对象
 */
public abstract class NodePool
{
	private ListNode freeHead;

	private ListNode activeTail;

	public abstract ListNode createNode();

	/**
	 * The node must be on the active list; it is unlinked there and pushed onto the free list with
	 * a null prev.
	 */
	public void release(ListNode node)
	{
		if (node.getPrev() != null)
		{
			node.getPrev().setNext(node.getNext());
		}
		if (node.getNext() != null)
		{
			node.getNext().setPrev(node.getPrev());
		}
		if (activeTail == node)
		{
			activeTail = node.getNext();
		}
		if (freeHead != null)
		{
			freeHead.setPrev(node);
		}
		node.setNext(freeHead);
		node.setPrev(null);
		freeHead = node;
	}

	public ListNode acquire()
	{
		ListNode node;
		if (freeHead == null)
		{
			node = createNode();
		}
		else
		{
			node = freeHead;
			freeHead = freeHead.getNext();
			if (freeHead != null)
			{
				freeHead.setPrev(null);
			}
			node.setNext(null);
		}
		if (activeTail == null)
		{
			activeTail = node;
		}
		else
		{
			node.setNext(activeTail);
			activeTail.setPrev(node);
			activeTail = node;
		}
		return node;
	}
}
