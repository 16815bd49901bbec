/*
 * A two-list queue. add appends to TempList under the lock, and getItem reads from UseList,
 * swapping the two lists when UseList is empty. With a single reader, items come out in insertion
 * order. For example, after add(a) and add(b), the first getItem swaps the lists and returns a,
 * and the next call returns b straight from UseList.
 */
package com.JalbeTia.SDK;

import java.util.LinkedList;

public class BDCSafeList<T>
{
    /**
     * 临时列表和正在使用列表
     */
    private LinkedList<T> TempList = new LinkedList<T>();
    private LinkedList<T> UseList = new LinkedList<T>();

    /**
     * 对象锁
     */
    private final Object LockObj = new Object();

    /**
     * 添加一个元素
     * @param Target: 要添加的元素
     */
    public void add(T Target)
    {
        synchronized (LockObj)
        {
            TempList.add(Target);
        }
    }

    /**
     * 提取元素
     * @return T: 获取的元素,没有时为null
     */
    public T getItem()
    {
        T Item = null;
        int UseListSize = 0;
        int TotalCount = 0;

        synchronized (LockObj)
        {
            UseListSize = UseList.size();
            // The counts are taken under the lock but used after it is released, so they are only
            // a snapshot.
            TotalCount = UseListSize + TempList.size();
        }

        if (TotalCount > 0)
        {
            //如果当前列表下没有任何元素那么置换两个列表
            if (UseListSize == 0)
            {
                synchronized (LockObj)
                {
                    LinkedList<T> TempSwapList = TempList;
                    TempList = UseList;
                    UseList = TempSwapList;
                }
            }

            // 在锁内提取并移出当前主列表中的首个元素，期间被 clear() 清空时为 null
            synchronized (LockObj)
            {
                Item = UseList.pollFirst();
            }
        }
        return Item;
    }

    /**
     * 清空所有元素
     */
    public void clear()
    {
        synchronized (LockObj)
        {
            UseList.clear();
            TempList.clear();
        }
    }
}
