/*
 * Pairs fixed tech text and icons with a server state record that listeners replace when updates
 * arrive.
 */
package unnamed;

public class SweepSlot {

	private TechInfo info;
	private OrderRecord state;
	
	public SweepSlot(TechInfo info2, OrderRecord state2) {
		info = info2;
		state = state2;
	}
	
	public TechInfo getInfo(){
		return info;
	}
	
	public void setState(OrderRecord state2){
		state = state2;
	}
	
	public OrderRecord getState(){
		return state;
	}

}
