/*
 * Groups a TicketBundle stored under the name route with int step and weight values; each setter
 * is independent and applies no bounds.
 */
package unnamed;

public class RouteWeight {
	private TicketBundle route;
	private int step;
	private int weight;
	
	public TicketBundle getRoute() {
		return this.route;
	}
	
	public void setStep(int step) {
		this.step = step;
	}
	
	public void setRoute(TicketBundle route) {
		this.route = route;
	}
	
	public int getWeight() {
		return this.weight;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
}
