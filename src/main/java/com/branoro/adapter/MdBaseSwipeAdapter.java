/*
 * Base class for swipe list adapters. It keeps the items in a Vector, offers null-safe and
 * bounds-checked ways to replace, add, insert, remove and swap items, and serves count, item and
 * id lookups from that list. Each mutator only edits mDatas; none of them calls a notify method.
 */
package com.branoro.adapter;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Describe:适配器的基类
 */
public abstract class MdBaseSwipeAdapter<T> extends BaseSwipeAdapter{
	// 适配器的数据
	protected Vector<T> mDatas;

	public MdBaseSwipeAdapter() {
		mDatas = new Vector<T>();
	}
	
	public MdBaseSwipeAdapter(Collection<T> datas) {
		mDatas = new Vector<T>();
		setData(datas);
	}
	
	public MdBaseSwipeAdapter(T[] datas) {
		mDatas = new Vector<T>();
		setData(datas);
	}
	
	/**
	 * 设置适配器数据
	 */
	public void setData(Collection<T> datas) {
		// Clears first, so passing null leaves the adapter empty rather than unchanged.
		mDatas.clear();
		if (datas != null)
			mDatas.addAll(datas);
	}

	/**
	 * 设置适配器数据
	 */
	public void setData(T[] datas) {
		mDatas.clear();
		if (datas != null && datas.length > 0) {
			mDatas.addAll(Arrays.asList(datas));
		}
	}

	/**
	 * 向适配器中添加数据
	 */
	public void addData(Collection<T> datas) {
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
	}

	/**
	 * 向适配器中添加数据
	 */
	public void addData(T[] datas) {
		if (datas != null && datas.length > 0) {
			mDatas.addAll(Arrays.asList(datas));
		}
	}

	
	/**
	 * 向集合中添加一条数据
	 * @param t
	 */
	public void addData(T t){
		if(t != null){
			mDatas.add(t);
		}
	}
	
	/**
	 *  向集合中添加一条数据
	 * @param position
	 * @param t
	 */
	public void addData(int position, T t){
		// Inserting at mDatas.size() is allowed and appends. Out-of-range positions or a null item
		// are silently ignored.
		if(position >= 0 && position <= mDatas.size()){
			if(t != null){
				mDatas.add(position, t);
			}
		}
	}
	
	/**
	 * 向集合中添加多条数据
	 * @param position
	 * @param list
	 */
	public void addData(int position, List<T> list){
		if(position >= 0 && position <= mDatas.size()){
			if(list != null && list.size() > 0){
				mDatas.addAll(position, list);
			}
		}
	}
	/**
	 * 从集合中删除一条数据
	 */
	public void removeData(T t){
		if(t != null){
			// Removes only the first element equal to t.
			mDatas.remove(t);
		}
	}
	
	/**
	 * 根据索引删除一条数据
	 */
	public void removeData(int position){
		// Indices outside 0..size-1 are ignored rather than throwing.
		if(position >= 0 && position < mDatas.size()){
			mDatas.remove(position);
		}
	}
	
	/**
	 * 删除所有的数据
	 */
	public void clearData(){
		mDatas.clear();
	}
	
	public Vector<T> getDatas(){
		// Returns the live list, so changes made through it show up in the adapter.
		return mDatas;
	}
	
	/**
	 * 根据对象修改
	 * @param t
	 */
	public void modifyData(T t){
		// Puts t in place of the first element equal to it, keeping its index. This matters when
		// equals matches on a key while t carries newer fields; if no element matches, nothing
		// happens.
		if(mDatas.contains(t)){
			int index = mDatas.indexOf(t);
			if(index != -1){
				mDatas.remove(index);
				mDatas.add(index, t);
			}
			
		}
	}
	
	@Override
	public int getCount() {
		return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		if(position >= 0 && position < mDatas.size()){
			return mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are inserted or removed.
		return position;
	}
}
