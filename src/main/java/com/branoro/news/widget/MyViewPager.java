/*
 * A compound view that shows an endlessly cycling image carousel with a description line and a row
 * of indicator dots. init inflates the layout and finds the ViewPager and the text and dot
 * containers. setOnImageClickListener then supplies the image paths, descriptions and click
 * callback, adds one dot per image and attaches MyPagerAdapter. The adapter reports
 * Integer.MAX_VALUE pages and maps each page to an image by taking the position modulo imgCount.
 * onPageSelected resizes the dots and swaps the description, and destory drops the held
 * references.
 */
package com.branoro.news.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.news.R;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

	private TextView tv,tv_desc;//显示描述
	private LinearLayout ll,ll_point;//容器线性layout//显示圆点的线性布局
	
	private ImageView[] imgs;//装载imageview的数组
	private View point;//指示图片position的圆点
	
	/**
	 * Index of the dot that is currently enlarged, already reduced modulo imgCount; it starts at
	 * 0.
	 */
	private int count;//当前选中的圆点位置
	private MyPagerAdapter adapter;//得到适配器的对象
	private ViewPager vp;//viewpager控件
	private LinearLayout.LayoutParams params;//视图布局参数定义
	private List<String> descs = new ArrayList<String>();//所有图片的内容描述
	private List<String> imgPaths=new ArrayList<String>();//图片路径
	private View view;
	private int imgCount;//图片数量
	public MyViewPager(Context context) {
		super(context);
		init(context);
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public MyViewPager(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * 必要的初始化
	 * @param context
	 */
	private void init(Context context){
		//通过读取xml实例化view
		view=View.inflate(context, R.layout.item_viewpager, null);
		addView(view);
		vp = (ViewPager) view.findViewById(R.id.vp);
		tv = (TextView) view.findViewById(R.id.tv);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
	}
	
	/**
	 * 通过复用的形式得到相应的imageview对象
	 * @param imageView
	 * @param imagePath
	 * @param position
	 * @return
	 */
	private ImageView getImageView(ImageView imageView,final String imagePath,final int position){
		if(imageView==null){
			imageView=new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Context context=getContext();
			if(context!=null){
				((CommonApplication)context.getApplicationContext()).loadUrlImage(imageView, imagePath, R.drawable.viewpager_bg);
			}
			// The callback receives the position reduced to the range 0 to imgCount - 1, not the
			// raw page number.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					imageOnClickListener.onImageClick(position%imgCount, v);
					
				}
			});
		
		}
		//避免会报异常
		if(imageView.getParent()!=null){
			// A view may have only one parent, so a reused image is detached before it is added to
			// the pager.
			ViewGroup parent=(ViewGroup) imageView.getParent();
			parent.removeView(imageView);
		}
		//要添加在removeview方法之后，否则会报异常
		vp.addView(imageView);
		return imageView;
	}
	
	/**
	 * viewpage滑动监听
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Example: with 5 images, page 1073741822 maps to dot 2.
		int newPosition=position%imgCount;
		
		// The previous dot shrinks back to 6 by 6 and is disabled; the new dot grows to 10 by 10
		// and is enabled, so the enabled state marks the selected dot.
		params=new LinearLayout.LayoutParams(6, 6);
		params.setMargins(8, 0, 0, 0);
		ll_point.getChildAt(count).setLayoutParams(params);
		ll_point.getChildAt(count).setEnabled(false);
		
		params=new LinearLayout.LayoutParams(10, 10);
		params.setMargins(8, 0, 0, 0);
		ll_point.getChildAt(newPosition).setLayoutParams(params);
		ll_point.getChildAt(newPosition).setEnabled(true);
		
        // descs needs an entry for every image index, or this get throws.
        tv_desc.setText(descs.get(newPosition));////获取当前所在的位置position，并把当前对应的文本描述显示在底部
        count=newPosition;
        
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * 触发Image点击的监听器的接口
	 */
	ImageCycleViewListener imageOnClickListener;
	public interface ImageCycleViewListener{
		void onImageClick(int position,View imageView);
	}
	public void setOnImageClickListener(List<String> imgPaths,
			 List<String> descs, ImageCycleViewListener imageOnClickListener, boolean isStop) {
		this.imgPaths=imgPaths;
		this.descs = descs;
		this.imageOnClickListener=imageOnClickListener;
		imgCount=imgPaths.size();
		// With no images the view is hidden but keeps its space, and no dots or adapter are added.
		if(imgCount>0){
			setVisibility(View.VISIBLE);
			imgs = new ImageView[imgCount];
			for(int i = 0; i < imgCount; i++){
				//添加点的数量是与图片的多少是一致的，所以要通过循环的方式来进行
				point = new View(getContext());
				point.setBackgroundResource(R.drawable.point_bg);
				params=new LinearLayout.LayoutParams(6, 6);
				params.setMargins(8, 0, 0, 0);
				point.setEnabled(false);//默认未选中
				
				ll_point.addView(point, params);//通过控件的方式添加
			}
			
			vp.setOnPageChangeListener(this);//监听页面切换
			ll_point.getChildAt(count).setEnabled(true);//选中当前的点
			tv_desc.setText(this.descs.get(count));
			adapter = new MyPagerAdapter();//创建一个加载adapter对象
			vp.setAdapter(adapter);
			// Starting near the middle of the huge page range lets the user swipe either way.
			// Subtracting the remainder makes pos a multiple of imgCount: for 5 images, 1073741823
			// - 3 = 1073741820, so the first page shows image 0, which matches count.
			int pos=Integer.MAX_VALUE/2-Integer.MAX_VALUE/2%imgCount;
			vp.setCurrentItem(pos);
		}else{
			setVisibility(View.INVISIBLE);
		}
	}
	
	class MyPagerAdapter extends PagerAdapter{

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView=null;
			// With a single image, every page uses index 0.
			if(imgCount>1){
				imageView=getImageView(imgs[position%imgCount], imgPaths.get(position % imgCount),position%imgCount);
			}else{
				imageView=getImageView(imgs[0], imgPaths.get(0),0);
			}
			return imageView;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page object is the ImageView itself, which is what the identity check in
			// isViewFromObject expects.
			vp.removeView((View) object);
		}

		@Override
		public int getCount() {
			// This near-unbounded count is what makes swiping look endless; the real content
			// repeats every imgCount pages.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

	}
	
	/**
	 * Clears the lists and nulls the view references; after this call getVp returns null.
	 */
	public void destory(){
		try {
			view=null;
			point=null;
			vp=null;
			tv=null;
			tv_desc=null;
			ll=null;
			ll_point=null;
			adapter=null;
			if(descs!=null){
				descs.clear();
				descs=null;
			}
			if(imgPaths!=null){
				imgPaths.clear();
				imgPaths=null;
			}
			imgs=null;
			params=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ViewPager getVp() {
		return vp;
	}
	
}
