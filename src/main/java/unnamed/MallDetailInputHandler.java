package unnamed;

import com.lorlevo.mall.view.MallDetailView;

/**
 * Sets the purchase count from typed text. The count is clamped to between 0 and the maximum, and
 * the prices follow from it.
 */
public class MallDetailInputHandler implements InputListener {
	final MallDetailView view;
	
	public MallDetailInputHandler(MallDetailView view){
		this.view = view;
	}

	@Override
	public void onText(String text) {
	      // Empty text changes nothing. A number too large for an int counts as the maximum;
	      // other text that is not a number changes nothing.
	      if (text != null && text.length() > 0) {
	    	  int typed;
	    	  try {
	    		  typed = Integer.parseInt(text);
	    	  } catch (NumberFormatException e) {
	    		  if (!text.matches("\\d+"))
	    			  return;
	    		  typed = Integer.MAX_VALUE;
	    	  }
	    	  MallDetailView.setCount(this.view,Math.min(MallDetailView.getMaxCount(this.view), Math.max(0, typed)));
	          MallDetailView.setCopperNeeded(this.view,MallDetailView.getCount(this.view) * MallDetailView.getItem(this.view).getLevel());
	          MallDetailView.setGoldNeeded(this.view,MallDetailView.getCount(this.view) * MallDetailView.getItem(this.view).getRank());
	          // Exchange is enabled only when the count is positive.
	          if (MallDetailView.getCount(this.view) > 0)
	              MallDetailView.getExchangeButton(this.view).setEnabled(true);
	          else
	              MallDetailView.getExchangeButton(this.view).setEnabled(false);
	      }
	}

}
