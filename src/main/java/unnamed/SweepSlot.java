package unnamed;

/**
 * Pairs fixed tech info with its changeable server state.
 */
public class SweepSlot {

	private TechInfo info;
	private TechState state;
	
	public SweepSlot(TechInfo info2, TechState state2) {
		info = info2;
		state = state2;
	}
	
	public TechInfo getInfo(){
		return info;
	}
	
	public void setState(TechState state2){
		state = state2;
	}
	
	public TechState getState(){
		return state;
	}

}
