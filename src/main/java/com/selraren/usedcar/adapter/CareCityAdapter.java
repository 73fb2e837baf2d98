/*
 * Shows followed cities as single text rows holding only the city name. No sub line is drawn,
 * because getSubText keeps its null default.
 */
package com.selraren.usedcar.adapter;

import com.selraren.usedcar.event.CareCityEvent;

import java.util.List;

/**
 * 关注城市适配
 */
public class CareCityAdapter extends TextRowAdapter<CareCityEvent> {

    public CareCityAdapter(List<CareCityEvent> careCityList) {
        super(careCityList);
    }

    /**
     * Only swaps the list reference; the caller calls notifyDataSetChanged.
     */
    public void setCareCityList(List<CareCityEvent> careCityList) {
        // A null list gives zero rows.
        this.list = careCityList;
    }

    @Override
    protected String getText(CareCityEvent item) {
        return item.cityName;
    }
}
